<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Delete resource</h1>
<p>Do you really want to delete the resource <c:out value="${resourceDTO.name}"/> with all its texts and translations from version <c:out value="${versionDTO.name}"/> of the project <c:out value="${projectDTO.name}"/>?</p>
<form:form action="/project/${projectDTO.name}/version/${versionDTO.name}/resource/${resourceDTO.id}/delete" method="post">
    <p><input type="submit" value="Delete resource"></p>
</form:form>
