/*
 * Turns raw server response strings into android.os.Message objects, parsing each with Gson into a
 * model. For the first three pages, the parsed model is compared with the copy held by
 * WeatherApplication. arg1 is 0 when it is unchanged and 1 when the stored copy was replaced. The
 * register and web-config parsers put the model, or null on failure, in obj. Parse errors are
 * caught, never thrown.
 */
package com.zw.coolweather.analysis;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zw.coolweather.WeatherApplication;
import com.zw.coolweather.model.RegisterPageDateModel;
import com.zw.coolweather.model.RegisterResultModel;
import com.zw.coolweather.model.TaskType;
import com.zw.coolweather.model.VcodeResultModel;
import com.zw.coolweather.model.WebAcitConfigModel;

public class AnalysisList {

    private static final String TAG = "AnalysisList";


    /**
     * Example: an unchanged response gives what CHECK_UPDATE_SUCC_AND_FRISTDATE with arg1 0. A
     * changed one is stored and gives arg1 1; obj holds the parsed model in both cases.
     */
    public static Message analysisUpDate(String reponse) {
        Message msg = new Message();
        msg.what = TaskType.CHECK_UPDATE_SUCC_AND_FRISTDATE;
        Gson gson = new GsonBuilder().create();
        WebAcitConfigModel firstPageDateModel = null;
        // A malformed response leaves the model null and turns into CHECK_UPDATE_FIL_AND_FRISTDATE below.
        try{
            firstPageDateModel = gson.fromJson(reponse, WebAcitConfigModel.class);
        }catch (Exception e){

        }
        if(null!=firstPageDateModel){
            // Equality is decided by WebAcitConfigModel.equals against the stored model; when
            // equal, the stored reference is kept and only the message carries the new object.
            if(firstPageDateModel.equals(WeatherApplication.getInstance().getFirstPageDate())){
                msg.arg1=0;
                msg.obj=firstPageDateModel;
            }else{
                WeatherApplication.getInstance().setFirstPageDate(firstPageDateModel);
                msg.arg1=1;
                msg.obj=firstPageDateModel;
            }
        }else{
            msg.what = TaskType.CHECK_UPDATE_FIL_AND_FRISTDATE;
        }
        return msg;
    }
    public static Message analysisSecondDate(String reponse) {
        Message msg = new Message();
        msg.what = TaskType.GET_SECOND_DATE_SUCC;
        Gson gson = new GsonBuilder().create();
        try {
            WebAcitConfigModel secondPageDate = gson.fromJson(reponse, WebAcitConfigModel.class);
            // Unlike analysisUpDate, obj is never set here; the parsed model is only reachable
            // through WeatherApplication.getSecondPageDate().
            if(secondPageDate.equals(WeatherApplication.getInstance().getSecondPageDate())){
                msg.arg1=0;
            }else{
                WeatherApplication.getInstance().setSecondPageDate(secondPageDate);
                msg.arg1=1;
            }
        }catch (Exception e){
            // Bad JSON or an empty response is reported as the failed request is: GET_SECOND_DATE_FILL.
            msg.what = TaskType.GET_SECOND_DATE_FILL;
        }
        return msg;
    }

    public static Message analysisThirdDate(String reponse) {
        Message msg = new Message();
        msg.what = TaskType.GET_THIRD_DATE_SUCC;
        Gson gson = new GsonBuilder().create();
        try {
            WebAcitConfigModel thirdPageDate = gson.fromJson(reponse, WebAcitConfigModel.class);
            // Same scheme as analysisSecondDate: arg1 is 0 when equal to the stored third-page
            // model and 1 after replacing it; obj stays unset.
            if(thirdPageDate.equals(WeatherApplication.getInstance().getThirdPageDate())){
                msg.arg1=0;
            }else{
                WeatherApplication.getInstance().setThirdPageDate(thirdPageDate);
                msg.arg1=1;
            }
        }catch (Exception e){
            // Any parse or compare failure is reported as GET_THIRD_DATE_FILL instead of GET_THIRD_DATE_SUCC.
            msg.what = TaskType.GET_THIRD_DATE_FILL;
        }
        return msg;
    }
    public static Message analysisFourthDate(String reponse) {

        return null;
    }
    /**
     * Never changes what, so a null obj is the only sign that parsing failed.
     */
    public static Message analysisRegisterDate(String reponse) {
        Message msg = new Message();
        msg.what = TaskType.GET_REGISTER_DATE_SUCC;
        Gson gson = new GsonBuilder().create();
        RegisterPageDateModel registerPageDateModel = null;
        try {
            registerPageDateModel = gson.fromJson(reponse, RegisterPageDateModel.class);
        } catch (Exception e){
        }
        // obj is null when parsing fails; what stays GET_REGISTER_DATE_SUCC.
        msg.obj = registerPageDateModel;
        return msg;
    }
    public static Message analysisRegisterYZDate(String reponse) {
        Message msg = new Message();
        msg.what = TaskType.GET_REGISTER_YZ_DATE_SUCC;
        VcodeResultModel getVcodeResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            getVcodeResult = gson.fromJson(reponse, VcodeResultModel.class);
        } catch (Exception e){
        }
        // obj is null when parsing fails; what stays GET_REGISTER_YZ_DATE_SUCC.
        msg.obj = getVcodeResult;
        return msg;
    }
    /**
     * As with the register parsers, what stays SEND_REGISTER_REQU_SUCC even when parsing fails,
     * and obj is then null.
     */
    public static Message analysisRegisterResultDate(String reponse) {
        Message msg = new Message();
        msg.what = TaskType.SEND_REGISTER_REQU_SUCC;
        RegisterResultModel registerResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            registerResult = gson.fromJson(reponse, RegisterResultModel.class);
        } catch (Exception e){
        }
        msg.obj = registerResult;
        return msg;
    }

    /**
     * Gson returns null for an empty string without throwing, so obj can be null while what is
     * still GET_WEBACT_CONFIG_SUCC; only an exception switches what.
     */
    public static Message analysisWebConfigResultDate(String reponse) {
        Message msg = new Message();
        msg.what = TaskType.GET_WEBACT_CONFIG_SUCC;
        WebAcitConfigModel webAcitConfig = null;
        try {
            Gson gson = new GsonBuilder().create();
            webAcitConfig = gson.fromJson(reponse, WebAcitConfigModel.class);
        } catch (Exception e){
            // On failure what becomes GET_WEBACT_CONFIG_FILL and obj stays null.
            msg.what=TaskType.GET_WEBACT_CONFIG_FILL;
        }
        msg.obj = webAcitConfig;
        return msg;
    }

}
