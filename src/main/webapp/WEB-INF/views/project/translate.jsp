<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:choose>
    <c:when test="${empty translationForm}">
        <h1>Translate</h1>
        <p>Nothing to translate here.</p>
        <p><a href=".">Back to the language</a></p>
    </c:when>
    <c:otherwise>
        <c:set var="pv" value="/project/${projectDTO.name}/version/${versionDTO.name}"/>
        <h1>Translate <c:out value="${projectDTO.name}"/> into ${localizationDTO.locale}</h1>
        <p>
            Key: <strong><c:out value="${tokenNavigation.tokenKey}"/></strong>
            <c:if test="${not empty tokenNavigation.tokenIndex}">(${tokenNavigation.tokenIndex + 1} of ${tokenNavigation.tokensSize})</c:if>
        </p>
        <h2>Source</h2>
        <div class="source"><c:out value="${wrappedSourceDTO.wrappedText}" escapeXml="false"/></div>
        <c:if test="${not empty fuzzyMatchDiff}">
            <h2>Similar text (${fuzzyMatchDiff.percentage} %)</h2>
            <div class="fuzzy"><c:out value="${fuzzyMatchDiff.sourceDiffHtml}" escapeXml="false"/></div>
            <p>Its translation: <c:out value="${fuzzyMatchDiff.translation}"/></p>
        </c:if>
        <h2>Translation</h2>
        <form:form modelAttribute="translationForm" action="${path}" method="post">
            <form:hidden path="sourceId"/>
            <form:hidden path="locale"/>
            <p><form:errors path="*"/></p>
            <p><form:textarea path="translation" rows="6" cols="70"/></p>
            <p><form:checkbox path="reviewed" id="reviewed"/> <label for="reviewed">Reviewed</label></p>
            <p><input type="submit" value="Save and next"></p>
        </form:form>
        <p>
            <c:if test="${not empty tokenNavigation.prevTokenId}"><a href="${path}/${tokenNavigation.prevTokenId}">Previous</a></c:if>
            <c:if test="${not empty tokenNavigation.nextTokenId}"><a href="${path}/${tokenNavigation.nextTokenId}">Next</a></c:if>
            | <a href="${pv}/language/${localizationDTO.locale}">Back to the language</a>
        </p>
    </c:otherwise>
</c:choose>
