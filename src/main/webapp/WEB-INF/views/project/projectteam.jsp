<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="p" value="/project/${projectDTO.name}"/>
<h1>Team of <c:out value="${projectDTO.name}"/></h1>
<h2>Project members</h2>
<ul>
    <c:forEach items="${userWithProjectPermissions}" var="u">
        <li><c:out value="${u.emailAddress}"/></li>
    </c:forEach>
</ul>
<h2>Translators</h2>
<c:choose>
    <c:when test="${not empty localizationsByUserMap}">
        <table>
            <tr><th>User</th><th>Languages</th><th></th></tr>
            <c:forEach items="${localizationsByUserMap}" var="entry">
                <tr>
                    <td><c:out value="${entry.key.emailAddress}"/></td>
                    <td><c:forEach items="${entry.value}" var="l" varStatus="s">${l.locale}<c:if test="${not s.last}">, </c:if></c:forEach></td>
                    <td><a href="${p}/user/${entry.key.id}/delete">Remove</a></td>
                </tr>
            </c:forEach>
        </table>
    </c:when>
    <c:otherwise><p>No translators yet.</p></c:otherwise>
</c:choose>
<h2>Open invitations</h2>
<c:choose>
    <c:when test="${not empty invitationsFromProject}">
        <table>
            <tr><th>E-mail address</th><th>Languages</th><th></th></tr>
            <c:forEach items="${invitationsFromProject}" var="invitation">
                <tr>
                    <td><c:out value="${invitation.emailAddress}"/></td>
                    <td><c:forEach items="${invitation.localizations}" var="l" varStatus="s">${l.locale}<c:if test="${not s.last}">, </c:if></c:forEach></td>
                    <td><a href="${p}/invitation/${invitation.id}/remove">Remove</a></td>
                </tr>
            </c:forEach>
        </table>
    </c:when>
    <c:otherwise><p>No open invitations.</p></c:otherwise>
</c:choose>
<p><a href="${p}/invitation">Invite a translator</a></p>
