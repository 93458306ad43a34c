<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Remove invitation</h1>
<table>
    <tr><th>Project</th><td><c:out value="${invitationDTO.projectName}"/></td></tr>
    <tr><th>Invited by</th><td><c:out value="${invitationDTO.invitingEmailAddress}"/></td></tr>
    <tr><th>Invited</th><td><c:out value="${invitationDTO.emailAddress}"/></td></tr>
    <tr><th>Languages</th><td><c:forEach items="${invitationDTO.localizations}" var="l" varStatus="s">${l.locale}<c:if test="${not s.last}">, </c:if></c:forEach></td></tr>
</table>
<c:choose>
    <c:when test="${showProjectNavigation}">
        <c:set var="action" value="/project/${projectDTO.name}/invitation/${invitationDTO.id}/remove"/>
    </c:when>
    <c:otherwise>
        <c:set var="action" value="/user/invitation/${invitationDTO.id}/remove"/>
    </c:otherwise>
</c:choose>
<form:form action="${action}" method="post">
    <p><input type="submit" value="Remove invitation"></p>
</form:form>
