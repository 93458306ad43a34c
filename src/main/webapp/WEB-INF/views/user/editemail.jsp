<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Change e-mail address</h1>
<form:form modelAttribute="editEmailForm" action="/user/editemail" method="post">
    <p><label for="emailAddress">E-mail address</label><br><form:input path="emailAddress" id="emailAddress"/> <form:errors path="emailAddress"/></p>
    <p><input type="submit" value="Save"></p>
</form:form>
<p><a href="/user/profile">Cancel</a></p>
