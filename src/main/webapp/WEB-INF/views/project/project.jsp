<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="pv" value="/project/${projectDTO.name}/version/${versionDTO.name}"/>
<h1><c:out value="${projectDTO.name}"/></h1>
<p>Source language: ${projectDTO.locale} | Version: <c:out value="${versionDTO.name}"/></p>
<c:if test="${invitationAccepted}">
    <p class="message">You accepted the invitation. Welcome to the project!</p>
</c:if>
<c:if test="${not empty invalidSession}">
    <p class="message">Your session expired, please start again.</p>
</c:if>
<h2>Languages</h2>
<c:choose>
    <c:when test="${not empty ratioCollectionsByLocaleMap}">
        <table>
            <tr><th>Language</th><th>Translated</th><th>Reviewed</th></tr>
            <c:forEach items="${ratioCollectionsByLocaleMap}" var="entry">
                <tr>
                    <td><a href="${pv}/language/${entry.key}">${entry.key}</a></td>
                    <td><fmt:formatNumber value="${entry.value.translateRatio.percentage}" maxFractionDigits="0"/> %</td>
                    <td><fmt:formatNumber value="${entry.value.reviewRatio.percentage}" maxFractionDigits="0"/> %</td>
                </tr>
            </c:forEach>
        </table>
    </c:when>
    <c:otherwise><p>The project has no languages yet.</p></c:otherwise>
</c:choose>
<c:if test="${not empty localizationDTOs}">
    <h2>My languages</h2>
    <ul>
        <c:forEach items="${localizationDTOs}" var="l">
            <li><a href="${pv}/language/${l.locale}">${l.locale}</a></li>
        </c:forEach>
    </ul>
</c:if>
