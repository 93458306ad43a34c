<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Check <c:out value="${projectDTO.name}"/></h1>
<c:if test="${not empty errorCount}">
    <p class="message">${errorCount} translations lost a placeholder and need a review again.</p>
</c:if>
<p>Marks all translations as reviewed and then checks that every translation keeps the placeholders of its source text.</p>
<form:form action="/project/${projectDTO.name}/check" method="post">
    <p><input type="submit" value="Mark all as reviewed and check placeholders"></p>
</form:form>
<p><a href="/project/${projectDTO.name}/version/current">Back to the project</a></p>
