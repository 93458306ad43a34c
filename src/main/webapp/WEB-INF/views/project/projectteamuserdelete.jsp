<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Remove user from project</h1>
<p>Do you really want to remove <c:out value="${userDTO.emailAddress}"/> from the project <c:out value="${projectDTO.name}"/>?</p>
<c:if test="${not empty localizationDTOs}">
    <p>The user loses these languages:
        <c:forEach items="${localizationDTOs}" var="l" varStatus="s">${l.locale}<c:if test="${not s.last}">, </c:if></c:forEach>
    </p>
</c:if>
<form:form action="/project/${projectDTO.name}/user/${userDTO.id}/delete" method="post">
    <p><input type="submit" value="Remove user"></p>
</form:form>
