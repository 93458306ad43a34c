<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="pv" value="/project/${projectDTO.name}/version/${versionDTO.name}"/>
<h1>Manage <c:out value="${projectDTO.name}"/></h1>
<h2>Resources</h2>
<c:choose>
    <c:when test="${not empty resourceDTOList}">
        <table>
            <tr><th>Resource</th><th>Translated</th><th>Reviewed</th><th></th></tr>
            <c:forEach items="${resourceDTOList}" var="r">
                <c:set var="ratio" value="${ratioCollectionsByResourceMap[r]}"/>
                <tr>
                    <td><c:out value="${r.name}"/></td>
                    <td><c:if test="${not empty ratio}"><fmt:formatNumber value="${ratio.translateRatio.percentage}" maxFractionDigits="0"/> %</c:if></td>
                    <td><c:if test="${not empty ratio}"><fmt:formatNumber value="${ratio.reviewRatio.percentage}" maxFractionDigits="0"/> %</c:if></td>
                    <td><a href="${pv}/resource/${r.id}/delete">Delete</a></td>
                </tr>
            </c:forEach>
        </table>
    </c:when>
    <c:otherwise><p>The version has no resources yet.</p></c:otherwise>
</c:choose>
<h2>Languages</h2>
<c:choose>
    <c:when test="${not empty ratioCollectionsByLocaleMap}">
        <table>
            <tr><th>Language</th><th>Translated</th><th>Reviewed</th><th></th></tr>
            <c:forEach items="${ratioCollectionsByLocaleMap}" var="entry">
                <tr>
                    <td><a href="${pv}/language/${entry.key}">${entry.key}</a></td>
                    <td><fmt:formatNumber value="${entry.value.translateRatio.percentage}" maxFractionDigits="0"/> %</td>
                    <td><fmt:formatNumber value="${entry.value.reviewRatio.percentage}" maxFractionDigits="0"/> %</td>
                    <td><a href="/project/${projectDTO.name}/language/${entry.key}/delete">Delete language</a></td>
                </tr>
            </c:forEach>
        </table>
    </c:when>
    <c:otherwise><p>The project has no languages yet.</p></c:otherwise>
</c:choose>
<p><a href="/project/${projectDTO.name}/languageadd">Add language</a></p>
