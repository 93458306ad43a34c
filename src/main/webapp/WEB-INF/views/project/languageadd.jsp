<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Add language to <c:out value="${projectDTO.name}"/></h1>
<form:form modelAttribute="localizationForm" action="/project/${projectDTO.name}/languageadd" method="post">
    <p><label for="locale">Language (e.g. de or de_CH)</label><br><form:input path="locale" id="locale"/> <form:errors path="locale"/></p>
    <p><input type="submit" value="Add language"></p>
</form:form>
