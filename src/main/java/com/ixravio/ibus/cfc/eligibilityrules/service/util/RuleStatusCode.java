package com.ixravio.ibus.cfc.eligibilityrules.service.util;

/**
 * Enum containing status code, associated message, and id used to look up the same code stored in the database.
 */
public enum RuleStatusCode {

    TIMEOUT("Timout occured from Rules Engine.", 1L),

    NO_RESPONSE("No response occured from Rules Engine", 2L),

    INVALID_RULE_FORMAT("Rules Engine Response had invalid format.", 3L),

    NO_ID("Missing Transaction ID.", 4L),

    DUP_ID("Duplicate Transaction ID.", 5L),

    UNAUTHORIZED("Unauthorized", 6L),

    TOO_MANY_REQUESTS("Too Many Requests", 8L),

    SUCCESS("Success", 9L);

    private final String message;

    /**
     * Key used by ErrorRuleResponse to look up the stored message. Changing an id changes which
     * row, and so which text, a caller receives.
     */
    private final Long id;

    RuleStatusCode(String message, Long id) {
        this.message = message;
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public Long getId() {
        return id;
    }
}
