/*
 * Two-string body whose constructor takes the time and fixes SpeCode to a constant.
 * CaptchaTypeAdapter writes it as a JSON object with keys Time and SpeCode, in that order.
 */
package cydaria.gtkj.com.bean;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class Captcha {

    private String Time;
    private String SpeCode;

    public Captcha(String time) {
        Time = time;
        setSpeCode("gtCloud");
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getSpeCode() {
        return SpeCode;
    }

    public void setSpeCode(String speCode) {
        SpeCode = speCode;
    }

    public static class CaptchaTypeAdapter extends TypeAdapter<Captcha> {

        /**
         * Reads the fields directly instead of calling the getters, and emits keys spelled exactly
         * like the fields.
         */
        @Override
        public void write(JsonWriter jsonWriter, Captcha captcha) throws IOException {
            jsonWriter.beginObject();
            jsonWriter.name("Time").value(captcha.Time);
            jsonWriter.name("SpeCode").value(captcha.SpeCode);
            jsonWriter.endObject();
        }

        @Override
        public Captcha read(JsonReader jsonReader) throws IOException {
            return null;
        }
    }


}
