<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Add project</h1>
<form:form modelAttribute="projectForm" action="/user/projectadd" method="post">
    <p><label for="name">Name</label><br><form:input path="name" id="name"/> <form:errors path="name"/></p>
    <p><label for="locale">Language of the source texts (e.g. en)</label><br><form:input path="locale" id="locale"/> <form:errors path="locale"/></p>
    <p><form:checkbox path="messageFormat" id="messageFormat"/> <label for="messageFormat">Texts use MessageFormat</label></p>
    <p><input type="submit" value="Add project"></p>
</form:form>
