<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Reset your password</h1>
<form:form modelAttribute="resetPasswordForm" action="/info/resetpassword/${resetPasswordForm.code}" method="post">
    <p><label for="resetPassword">New password</label><br><form:password path="resetPassword" id="resetPassword"/> <form:errors path="resetPassword"/></p>
    <p><input type="submit" value="Save"></p>
</form:form>
