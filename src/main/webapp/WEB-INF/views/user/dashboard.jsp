<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<h1>Dashboard</h1>
<c:if test="${registrationSuccess}">
    <p class="message">Your registration was successful. Welcome to jlot!</p>
</c:if>
<c:if test="${not empty successCode}">
    <p class="message"><spring:message code="${successCode}" text="${successCode}"/></p>
</c:if>
<h2>My projects</h2>
<c:choose>
    <c:when test="${not empty projectDTOs}">
        <ul>
            <c:forEach items="${projectDTOs}" var="project">
                <li><a href="/project/${project.name}/version/current"><c:out value="${project.name}"/></a> (${project.locale})</li>
            </c:forEach>
        </ul>
    </c:when>
    <c:otherwise><p>You have no projects yet.</p></c:otherwise>
</c:choose>
<p><a href="/user/projectadd">Add project</a></p>
<c:if test="${not empty userLocalizationDTOList}">
    <h2>My languages</h2>
    <table>
        <tr><th>Project</th><th>Language</th><th>Translated</th><th>Reviewed</th><th></th></tr>
        <c:forEach items="${userLocalizationDTOList}" var="ul">
            <tr>
                <td><c:out value="${ul.projectName}"/></td>
                <td>${ul.locale}</td>
                <td><fmt:formatNumber value="${ul.ratio.percentage}" maxFractionDigits="0"/> %</td>
                <td><fmt:formatNumber value="${ul.reviewRatio.percentage}" maxFractionDigits="0"/> %</td>
                <td><a href="/project/${ul.projectName}/version/current/language/${ul.locale}">Open</a></td>
            </tr>
        </c:forEach>
    </table>
</c:if>
<c:if test="${not empty invitationsToUser}">
    <h2>Invitations</h2>
    <table>
        <tr><th>Project</th><th>Invited by</th><th>Languages</th><th></th></tr>
        <c:forEach items="${invitationsToUser}" var="invitation">
            <tr>
                <td><c:out value="${invitation.projectName}"/></td>
                <td><c:out value="${invitation.invitingEmailAddress}"/></td>
                <td><c:forEach items="${invitation.localizations}" var="l" varStatus="s">${l.locale}<c:if test="${not s.last}">, </c:if></c:forEach></td>
                <td>
                    <a href="/user/invitation/${invitation.id}/accept">Accept</a>
                    | <a href="/user/invitation/${invitation.id}/reject">Reject</a>
                    | <a href="/user/invitation/${invitation.id}/remove">Remove</a>
                </td>
            </tr>
        </c:forEach>
    </table>
</c:if>
