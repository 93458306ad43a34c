<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<h1>jlot</h1>
<p>jlot translates Java properties resources: upload the texts of a project, invite translators and let them translate and review every language.</p>
<c:choose>
    <c:when test="${not empty pageContext.request.userPrincipal}">
        <p><a href="/user/dashboard">Go to your dashboard</a></p>
    </c:when>
    <c:otherwise>
        <p><a href="/info/login">Login</a> or <a href="/info/register">register</a>.</p>
    </c:otherwise>
</c:choose>
