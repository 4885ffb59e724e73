/*
 * Holds one signed-in user's profile fields and token as strings that default to empty, plus
 * optional raw JSON data. Renders them as a JSON string or as a readable string. The five-argument
 * constructor keeps only non-empty values, while memberid and the raw data are set later through
 * setters.
 */
package io.lorrerel.channel;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.lorrerel.common.LorreRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LorreRelUserInfo {
  private String memberid = "";
  private String userid = "";
  private String name = "";
  private String profileUrl = "";
  private String token = "";
  private String email = "";
  private JSONObject kakaoRawData;

  public LorreRelUserInfo() {}

  public String getEmail() {
    return email;
  }

  /**
   * A missing raw object reads as a fresh empty JSONObject, which is not stored, so edits made to
   * it are lost.
   */
  public JSONObject getKakaoRawData() {
    return kakaoRawData == null ? new JSONObject() : kakaoRawData;
  }

  @NonNull
  public String getMemberid() {
    return this.memberid;
  }

  public String getName() {
    return this.name;
  }

  public String getProfileUrl() {
    return this.profileUrl;
  }

  @NonNull
  public String getToken() {
    return this.token;
  }

  public String getUserId() {
    return this.userid;
  }

  public void setKakaoRawData(JSONObject kakaoRawData) {
    this.kakaoRawData = kakaoRawData;
  }

  public void setMemberid(String memberid) {
    this.memberid = memberid;
  }

  public void setToken(String token) {
    this.token = token;
  }

  /**
   * The raw data goes in as a JSON string under kakaorawdata, not as a nested object, so readers
   * must parse it again, and a missing one becomes an empty object's text. If a put fails, the
   * error is logged and the fields added so far are still returned.
   */
  public String toJSONString() {
    JSONObject result = new JSONObject();
    try {
      result.put("memberid", memberid);
      result.put("userid", userid);
      result.put("name", name);
      result.put("profileUrl", profileUrl);
      result.put("token", token);
      result.put("email", email);
      result.put("kakaorawdata", getKakaoRawData().toString());
    } catch (JSONException e) {
      LorreRelLog.e("userinfo toJSONString fail!", e);
    }

    return result.toString();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("userinfo{");
    sb.append("memberid='").append(memberid);
    sb.append("', userid='").append(userid);
    sb.append("', name='").append(name);
    sb.append("', profileUrl='").append(profileUrl);
    sb.append("', token='").append(token);
    sb.append("', email='").append(email);
    sb.append("', kakaorawdata='").append(getKakaoRawData().toString());
    sb.append("'}");
    return sb.toString();
  }

  /**
   * Null or empty arguments leave the field at its empty default, so those getters return an empty
   * string rather than null.
   */
  public LorreRelUserInfo(String userid, String name, String profileUrl, String email, String token) {
    if (!TextUtils.isEmpty(userid)) {
      this.userid = userid;
    }

    if (!TextUtils.isEmpty(name)) {
      this.name = name;
    }

    if (!TextUtils.isEmpty(profileUrl)) {
      this.profileUrl = profileUrl;
    }

    if (!TextUtils.isEmpty(email)) {
      this.email = email;
    }

    if (!TextUtils.isEmpty(token)) {
      this.token = token;
    }
  }
}
