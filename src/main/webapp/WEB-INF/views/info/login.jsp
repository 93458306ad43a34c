<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Login</h1>
<form:form modelAttribute="loginForm" action="/info/login" method="post">
    <p><form:errors/></p>
    <p><label for="username">E-mail address</label><br><form:input path="username" id="username"/></p>
    <p><label for="password">Password</label><br><form:password path="password" id="password"/></p>
    <p><input type="submit" value="Login"></p>
</form:form>
<p><a href="/info/register">Register</a> | <a href="/info/losepassword">Forgot your password?</a></p>
