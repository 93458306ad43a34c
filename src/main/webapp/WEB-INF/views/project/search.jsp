<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="pv" value="/project/${projectDTO.name}/version/${versionDTO.name}"/>
<h1>Search in <c:out value="${projectDTO.name}"/></h1>
<form:form modelAttribute="searchForm" action="${pv}/search" method="get">
    <p>
        <label for="text">Text</label> <form:input path="text" id="text"/>
        <label for="locale">Language</label>
        <form:select path="locale" id="locale">
            <form:option value="" label="(no translations)"/>
            <form:options items="${localeList}"/>
        </form:select>
        <input type="submit" value="Search">
    </p>
</form:form>
<c:if test="${not empty searchResultDTO}">
    <h2>Keys</h2>
    <ul>
        <c:forEach items="${searchResultDTO.markedTokenDTOs}" var="t">
            <li><c:out value="${t.key}" escapeXml="false"/></li>
        </c:forEach>
    </ul>
    <h2>Source texts</h2>
    <ul>
        <c:forEach items="${searchResultDTO.markedSourceDTOs}" var="s">
            <li><c:out value="${s.text}" escapeXml="false"/></li>
        </c:forEach>
    </ul>
    <h2>Translations</h2>
    <ul>
        <c:forEach items="${searchResultDTO.markedTranslationDTOsByTokenId}" var="entry">
            <li>${entry.key}: <c:out value="${entry.value.text}" escapeXml="false"/></li>
        </c:forEach>
    </ul>
</c:if>
