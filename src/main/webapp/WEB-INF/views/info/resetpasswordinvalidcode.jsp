<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<h1>Reset your password</h1>
<p>The code is not valid. It may have expired or been used already.</p>
<p><a href="/info/losepassword">Request a new link</a></p>
