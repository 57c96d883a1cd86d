package com.easemob.easechat.entity;

/**
 * Value of the "message_type" attribute of a chat message.
 * _4 text, _20 voice, _87 call record, _88 card; _2 and _5 a contact bound to an account,
 * _23 a contact's profile changed, _203 the cloud address book changed.
 */
public enum Type {
    _2(2),
    _4(4),
    _5(5),
    _20(20),
    _23(23),
    _87(87),
    _88(88),
    _203(203),
    /**
     * Any other value, including 0 for a message without the attribute.
     */
    UNKNOWN(0);

    private final int value;

    Type(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * The constant for the given message_type; UNKNOWN (never null) for a value not listed.
     */
    public static Type valueOf(int value) {
        for (Type type : values()) {
            if (type != UNKNOWN && type.value == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
