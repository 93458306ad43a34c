<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="tiles" uri="http://tiles.apache.org/tags-tiles" %>
<!DOCTYPE html>
<html>
<head>
    <meta charset="UTF-8">
    <title>jlot</title>
    <style>
        .mark { background: #ff0; }
        ins { background: #cfc; }
        del { background: #fcc; }
        .message { color: #060; }
    </style>
</head>
<body>
<div id="header">
    <a href="/"><strong>jlot</strong></a>
    <c:choose>
        <c:when test="${not empty pageContext.request.userPrincipal}">
            | <a href="/user/dashboard">Dashboard</a>
            | <a href="/user/profile">My profile</a>
            | <a href="/user/projectsearch">Search projects</a>
            | <a href="/logout">Logout</a>
        </c:when>
        <c:otherwise>
            | <a href="/info/login">Login</a>
            | <a href="/info/register">Register</a>
        </c:otherwise>
    </c:choose>
</div>
<c:if test="${not empty menuNavigationList}">
    <div id="crumbs">
        <c:forEach items="${menuNavigationList}" var="m" varStatus="s">
            <c:if test="${not s.first}"> &gt; </c:if><a href="${m.href}"><c:out value="${m.title}"/></a>
        </c:forEach>
    </div>
</c:if>
<c:if test="${not empty projectDTO and not empty versionDTO}">
    <c:set var="p" value="/project/${projectDTO.name}"/>
    <c:set var="pv" value="${p}/version/${versionDTO.name}"/>
    <div id="projectmenu">
        <a href="${pv}">Project</a>
        | <a href="${pv}/search">Search</a>
        <c:if test="${projectPermission}">
            | <a href="${pv}/manage">Manage</a>
            | <a href="${p}/user">Team</a>
            | <a href="${p}/invitation">Invite</a>
            | <a href="${p}/languageadd">Add language</a>
            | <a href="${p}/check">Check</a>
            | <a href="${p}/delete">Delete project</a>
        </c:if>
    </div>
</c:if>
<hr>
<div id="body">
    <tiles:insertAttribute name="body"/>
</div>
</body>
</html>
