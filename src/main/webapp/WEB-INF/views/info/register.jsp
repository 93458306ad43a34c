<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Register</h1>
<form:form modelAttribute="userRegistrationForm" action="/info/register" method="post">
    <p><label for="emailAddress">E-mail address</label><br><form:input path="emailAddress" id="emailAddress"/> <form:errors path="emailAddress"/></p>
    <p><label for="password">Password</label><br><form:password path="password" id="password"/> <form:errors path="password"/></p>
    <p><input type="submit" value="Register"></p>
</form:form>
