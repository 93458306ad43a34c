/*
 * Unchecked failure that carries a message code and its arguments. getMessage returns the bare
 * code, because the code is also passed to RuntimeException as the message.
 */
package org.renlevan.core.exception;

/**
 * A failure whose text is resolved from its message code and arguments.
 */
public class JlotException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final String messageCode;
    private final Object[] messageArguments;

    public JlotException(String messageCode, Object... messageArguments) {
        super(messageCode);
        this.messageCode = messageCode;
        this.messageArguments = messageArguments;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public Object[] getMessageArguments() {
        return messageArguments;
    }
}
