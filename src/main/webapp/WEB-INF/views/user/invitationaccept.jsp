<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Accept invitation</h1>
<table>
    <tr><th>Project</th><td><c:out value="${invitationDTO.projectName}"/></td></tr>
    <tr><th>Invited by</th><td><c:out value="${invitationDTO.invitingEmailAddress}"/></td></tr>
    <tr><th>Invited</th><td><c:out value="${invitationDTO.emailAddress}"/></td></tr>
    <tr><th>Languages</th><td><c:forEach items="${invitationDTO.localizations}" var="l" varStatus="s">${l.locale}<c:if test="${not s.last}">, </c:if></c:forEach></td></tr>
</table>
<form:form action="/user/invitation/${invitationDTO.id}/accept" method="post">
    <p><input type="submit" value="Accept invitation"></p>
</form:form>
