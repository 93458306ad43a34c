<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Forgot your password?</h1>
<p>Enter your e-mail address and we send you a link to set a new password.</p>
<form:form modelAttribute="losePasswordForm" action="/info/losepassword" method="post">
    <p><label for="emailAddress">E-mail address</label><br><form:input path="emailAddress" id="emailAddress"/> <form:errors path="emailAddress"/></p>
    <p><input type="submit" value="Send"></p>
</form:form>
