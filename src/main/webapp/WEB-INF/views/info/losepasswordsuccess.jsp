<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<h1>Mail sent</h1>
<p>A mail with a link to reset your password was sent to <c:out value="${resetPassword.emailAddress}"/>.</p>
