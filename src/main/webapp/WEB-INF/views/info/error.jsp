<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<h1>Error</h1>
<p>
    <c:choose>
        <c:when test="${not empty messageCode}"><spring:message code="${messageCode}" arguments="${messageArguments}" text="${messageCode}" htmlEscape="true"/></c:when>
        <c:when test="${not empty message}"><c:out value="${message}"/></c:when>
        <c:otherwise>An error occurred.</c:otherwise>
    </c:choose>
</p>
<p><a href="/">Back to the start page</a></p>
