package com.telmerel.sdk.ceshi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.youlib.R;
import com.telmerel.sdk.Manager;
import com.telmerel.sdk.bean.User;
import com.telmerel.sdk.listener.ExitGame;
import com.telmerel.sdk.listener.LoginListener;
import com.telmerel.sdk.listener.PayListener;
import com.telmerel.sdk.service.FxService;

public class MainActivity extends Activity {

	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;
	private Button btn6;

	private EditText et_4;

	private User user;
	private LinearLayout ll_4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Manager.init(MainActivity.this);

		btn1 = (Button) findViewById(R.id.login);
		btn2 = (Button) findViewById(R.id.change);
		btn3 = (Button) findViewById(R.id.repInfo);
		btn4 = (Button) findViewById(R.id.title);
		btn5 = (Button) findViewById(R.id.et_account);
		btn6 = (Button) findViewById(R.id.content);
		ll_4 = (LinearLayout) findViewById(R.id.pay);
		et_4 = (EditText) findViewById(R.id.exit);

		btn1.setVisibility(View.VISIBLE);
		btn2.setVisibility(View.GONE);
		btn3.setVisibility(View.GONE);
		ll_4.setVisibility(View.GONE);
		btn5.setVisibility(View.GONE);
		btn6.setVisibility(View.GONE);

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Manager.login(MainActivity.this, new LoginListener() {

					@Override
					public void onLoginSucess(User arg0) {
						Toast.makeText(MainActivity.this, "登录成功", 0).show();
						user = arg0;
						btn1.setVisibility(View.GONE);
						btn2.setVisibility(View.VISIBLE);
						btn3.setVisibility(View.VISIBLE);
						ll_4.setVisibility(View.VISIBLE);
						btn5.setVisibility(View.VISIBLE);
						btn6.setVisibility(View.VISIBLE);

					}

					@Override
					public void onLoginFailed() {

					}

					@Override
					public void onLoginCancelled() {
						Toast.makeText(MainActivity.this, "登录失败", 0).show();
					}
				});
			}
		});
		
		btn6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Manager.login(MainActivity.this, new LoginListener() {

					@Override
					public void onLoginSucess(User arg0) {
						Toast.makeText(MainActivity.this, "登录成功", 0).show();
						user = arg0;
						btn1.setVisibility(View.GONE);
						btn2.setVisibility(View.VISIBLE);
						btn3.setVisibility(View.VISIBLE);
						ll_4.setVisibility(View.VISIBLE);
						btn5.setVisibility(View.VISIBLE);
						btn6.setVisibility(View.VISIBLE);

					}

					@Override
					public void onLoginFailed() {
						Toast.makeText(MainActivity.this, "登录失败", 0).show();
					}

					@Override
					public void onLoginCancelled() {
						Toast.makeText(MainActivity.this, "登录取消", 0).show();
					}
				});
			}
		});
		
		
		
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Manager.pay(MainActivity.this, "10", user.getId(),
						user.getLoginname(), user.getSystemname(), "超越联盟",
						"dsddssasass25523333333333333333", "10002", "风语者", 1,
						10, new PayListener() {

							@Override
							public void onPaySuccess() {
								Toast.makeText(MainActivity.this, "支付成功", 0)
										.show();

							}

							@Override
							public void onPayCancel() {
								Toast.makeText(MainActivity.this, "失败", 0)
										.show();

							}
						});
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Manager.pay(MainActivity.this, "10", user.getId(),
						user.getLoginname(), user.getSystemname(), "超越联盟",
						"dsddssasass", "10002", "风语者", 0, 10,
						new PayListener() {

							@Override
							public void onPaySuccess() {
								Toast.makeText(MainActivity.this, "支付成功", 0)
										.show();

							}

							@Override
							public void onPayCancel() {
								Toast.makeText(MainActivity.this, "支付失败", 0)
										.show();

							}
						});
			}
		});

		btn4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String sid = et_4.getText().toString();
				if (TextUtils.isEmpty(sid)) {
					Toast.makeText(MainActivity.this, "请输入服务器标示", 0).show();
					return;
				} else if (user != null) {
					Manager.reportService(MainActivity.this, sid + "",
							user.getSystemname());
				}

			}
		});
		btn5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Manager.exitGame(MainActivity.this, new ExitGame() {
					@Override
					public void exitGame() {

					}
				});

			}
		});

	}

	@Override
	protected void onPause() {
		if (FxService.mFloatLayout != null) {
			FxService.mFloatLayout.setVisibility(View.INVISIBLE);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (FxService.mFloatLayout != null) {
			FxService.mFloatLayout.setVisibility(View.VISIBLE);
		}
	}

}
