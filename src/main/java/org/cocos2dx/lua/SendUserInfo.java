/*
 * Bridge handler that parses the JSON string in arg and passes a role's uid, server, role, grade,
 * party and two time fields to ObdeLixGame.reportUserInfo. The parsing and the call are posted to
 * the activity's UI thread, and handle returns an empty string without waiting for them.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.app.yjy.game.ObdeLixGame;

import org.json.JSONException;
import org.json.JSONObject;

class SendUserInfo implements IHandler{

	@Override
	public String handle(AppInterface app, String fun, final String arg, String key) throws Exception {
		Log.e("hly", "SendUserInfo");
		app._activity.runOnUiThread(new Runnable(){				
			public void run(){
				// A missing key makes getString throw JSONException, and a non-numeric time makes
				// parseLong throw NumberFormatException; both are printed and the report is
				// skipped.
				try {
					JSONObject json_obj = new JSONObject(arg);
					String uid = json_obj.getString("uid");
					String serviceid = json_obj.getString("serviceid");
					String serviceName = json_obj.getString("serviceName");
					String roleId = json_obj.getString("roleId");
					String roleName = json_obj.getString("roleName");
					String grade = json_obj.getString("grade");
					String partyName = json_obj.getString("partyName");				

					long roleCTime = Long.parseLong(json_obj.getString("roleCTime"));
					long roleLevelMTime = Long.parseLong(json_obj.getString("roleLevelMTime"));
					
					ObdeLixGame.reportUserInfo(
							AppInterface.getActivity(),
							uid,
							serviceid,
							serviceName, 
							roleId, 
							roleName,
							grade, 
							partyName, 
							roleCTime, 
							roleLevelMTime);		
					
				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
				}

			}							
		});							
		return "";
	}

}
