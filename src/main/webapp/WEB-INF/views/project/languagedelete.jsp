<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Delete language</h1>
<p>Do you really want to delete the language ${localizationDTO.locale} with all its translations from the project <c:out value="${projectDTO.name}"/>?</p>
<form:form action="/project/${projectDTO.name}/language/${localizationDTO.locale}/delete" method="post">
    <p><input type="submit" value="Delete language"></p>
</form:form>
