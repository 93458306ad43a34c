<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Change password</h1>
<form:form modelAttribute="editPasswordForm" action="/user/editpassword" method="post">
    <p><label for="password">New password</label><br><form:password path="password" id="password"/> <form:errors path="password"/></p>
    <p><input type="submit" value="Save"></p>
</form:form>
<p><a href="/user/profile">Cancel</a></p>
