<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Search projects</h1>
<form:form modelAttribute="projectSearchForm" action="/user/projectsearch" method="get">
    <p>
        <label for="name">Name</label> <form:input path="name" id="name"/>
        <input type="submit" value="Search">
        <c:if test="${param.name != null}"><form:errors path="name"/></c:if>
    </p>
</form:form>
<c:if test="${projects != null}">
    <c:choose>
        <c:when test="${not empty projects}">
            <ul>
                <c:forEach items="${projects}" var="project">
                    <li><a href="/project/${project.name}/version/current"><c:out value="${project.name}"/></a></li>
                </c:forEach>
            </ul>
        </c:when>
        <c:otherwise><p>No projects found.</p></c:otherwise>
    </c:choose>
</c:if>
