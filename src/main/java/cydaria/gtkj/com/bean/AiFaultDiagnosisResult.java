/*
 * Serializable response holder with a session id and a nested Answer that holds a type string and
 * a content string. There are no setters or constructor arguments, so fields stay null unless they
 * are filled reflectively.
 */
package cydaria.gtkj.com.bean;

import java.io.Serializable;

public class AiFaultDiagnosisResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private String session_id;
    private Answer answer;

    public String getSession_id() {
        return session_id;
    }

    public Answer getAnswer() {
        return answer;
    }

    public static class Answer implements Serializable {

        private static final long serialVersionUID = 1L;
        private String AnswerType;
        private String AnswerContent;

        public String getAnswerType() {
            return AnswerType;
        }

        public String getAnswerContent() {
            return AnswerContent;
        }
    }
}
