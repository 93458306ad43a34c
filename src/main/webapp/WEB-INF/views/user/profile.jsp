<%@ page pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<h1>My profile</h1>
<c:if test="${not empty successCode}">
    <p class="message"><spring:message code="${successCode}" text="${successCode}"/></p>
</c:if>
<p>E-mail address: <c:out value="${userDTO.emailAddress}"/></p>
<p><a href="/user/editemail">Change e-mail address</a> | <a href="/user/editpassword">Change password</a></p>
