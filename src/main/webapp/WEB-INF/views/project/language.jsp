<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="pv" value="/project/${projectDTO.name}/version/${versionDTO.name}"/>
<h1><c:out value="${projectDTO.name}"/>: ${localizationDTO.locale}</h1>
<p>
    Translated: <fmt:formatNumber value="${localizationRatioCollection.translateRatio.percentage}" maxFractionDigits="0"/> %
    | Reviewed: <fmt:formatNumber value="${localizationRatioCollection.reviewRatio.percentage}" maxFractionDigits="0"/> %
</p>
<p>
    <a href="${pv}/language/${localizationDTO.locale}/translate">Translate</a>
    | <a href="${pv}/language/${localizationDTO.locale}/review">Review</a>
    | <a href="${pv}/search">Search</a>
</p>
<c:if test="${not empty resourceDTOList}">
    <table>
        <tr><th>Resource</th><th>Translated</th><th>Reviewed</th></tr>
        <c:forEach items="${resourceDTOList}" var="r">
            <c:set var="ratio" value="${localizationRatioCollectionsByResourceMap[r]}"/>
            <tr>
                <td><c:out value="${r.name}"/></td>
                <td><c:if test="${not empty ratio}"><fmt:formatNumber value="${ratio.translateRatio.percentage}" maxFractionDigits="0"/> %</c:if></td>
                <td><c:if test="${not empty ratio}"><fmt:formatNumber value="${ratio.reviewRatio.percentage}" maxFractionDigits="0"/> %</c:if></td>
            </tr>
        </c:forEach>
    </table>
</c:if>
