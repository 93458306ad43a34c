<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<h1>Invite a translator to <c:out value="${projectDTO.name}"/></h1>
<form:form modelAttribute="invitationForm" action="/project/${projectDTO.name}/invitation" method="post">
    <p><label for="emailAddress">E-mail address</label><br><form:input path="emailAddress" id="emailAddress"/> <form:errors path="emailAddress"/></p>
    <p>Languages<br>
        <c:choose>
            <c:when test="${not empty localizationList}"><form:checkboxes path="localizationIds" items="${localizationList}" itemValue="id" itemLabel="locale"/></c:when>
            <c:otherwise>The project has no languages yet. <a href="/project/${projectDTO.name}/languageadd">Add language</a></c:otherwise>
        </c:choose>
        <form:errors path="localizationIds"/>
    </p>
    <p><input type="submit" value="Send invitation"></p>
</form:form>
