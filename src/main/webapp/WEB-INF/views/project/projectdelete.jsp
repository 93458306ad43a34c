<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Delete project</h1>
<p>Do you really want to delete the project <c:out value="${projectDTO.name}"/> with all its versions, languages and translations?</p>
<form:form action="/project/${projectDTO.name}/delete" method="post">
    <p><input type="submit" value="Delete project"></p>
</form:form>
