/*
 * Models call outcomes as singleton subclasses, each pairing a numeric string code with an English
 * description. The static fromCode delegates to the Companion, which maps a code to its singleton
 * and hands back only that singleton's description, not the object itself.
 */
package app.model;

/**
 * 通话结果
 */
public abstract class CallResult {

    public static final Companion Companion = new Companion();

    public final String code;

    public final String description;

    public CallResult(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Static entry point that forwards to Companion.fromCode, so callers do not need to go through
     * the Companion field.
     */
    public static final String fromCode(String code) {
        return Companion.fromCode(code);
    }

    public final String getDescription() {
        return this.description;
    }



    public static final class Answered extends CallResult {
        public static final Answered INSTANCE = new Answered();

        public Answered() {
            super("3", "Answered");
        }
    }


    public static final class NotAnswered extends CallResult {
        public static final NotAnswered INSTANCE = new NotAnswered();

        public NotAnswered() {
            super("0", "Not Answered");
        }
    }


    public static final class Rejected extends CallResult {
        public static final Rejected INSTANCE = new Rejected();

        public Rejected() {
            super("4", "Rejected");
        }
    }

    /**
     * 通话结果 - 被其他用户接听
     */
    public static final class AnsweredByOther extends CallResult {
        public static final AnsweredByOther INSTANCE = new AnsweredByOther();

        public AnsweredByOther() {
            super("13", "Answered by other user");
        }
    }

    /**
     * 通话结果 - 未被其他用户接听
     */
    public static final class NotAnsweredByOther extends CallResult {
        public static final NotAnsweredByOther INSTANCE = new NotAnsweredByOther();

        public NotAnsweredByOther() {
            super("10", "Not answered by other user");
        }
    }

    public static final class RejectedByOther extends CallResult {
        public static final RejectedByOther INSTANCE = new RejectedByOther();

        public RejectedByOther() {
            super("14", "Rejected by other user");
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Resolves the code to a singleton and returns its description string; for example "13"
         * yields "Answered by other user". Null and any unlisted code, such as "99", fall back to
         * NotAnswered, so callers always receive one of the six descriptions.
         */
        public final String fromCode(String code) {
            return (code != null ? switch (code) {
                case "0" -> NotAnswered.INSTANCE;
                case "3" -> Answered.INSTANCE;
                case "4" -> Rejected.INSTANCE;
                case "10" -> NotAnsweredByOther.INSTANCE;
                case "13" -> AnsweredByOther.INSTANCE;
                case "14" -> RejectedByOther.INSTANCE;
                default -> NotAnswered.INSTANCE;
            } : NotAnswered.INSTANCE).getDescription();
        }
    }
}
