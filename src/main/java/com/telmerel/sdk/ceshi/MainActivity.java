/*
 * Demo screen for the Manager SDK: it initializes Manager, shows only the login button, and after
 * a successful login stores the returned User and reveals the pay, server-report, exit and
 * switch-account controls. The user field is the state shared between callbacks: the login and
 * switch-account listeners write it, and the pay and report handlers read it. The floating layout
 * held statically by FxService is hidden while this activity is paused and shown again on resume.
 */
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

	private Button loginButton;
	private Button payType1Button;
	private Button payType0Button;
	private Button reportServerButton;
	private Button exitButton;
	private Button switchAccountButton;

	private EditText serverIdEdit;

	/**
	 * Null until a login listener succeeds; the pay handlers read it without a check, relying on
	 * their buttons staying hidden until then.
	 */
	private User user;
	private LinearLayout reportServerRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Manager is initialized before any listener is attached, so every Manager call below runs
		// after init.
		Manager.init(MainActivity.this);

		loginButton = findViewById(R.id.login);
		payType1Button = findViewById(R.id.change);
		payType0Button = findViewById(R.id.repInfo);
		reportServerButton = findViewById(R.id.title);
		exitButton = findViewById(R.id.et_account);
		switchAccountButton = findViewById(R.id.content);
		reportServerRow = findViewById(R.id.pay);
		serverIdEdit = findViewById(R.id.exit);

		// Logged-out state: every control toggled here except login starts hidden until
		// onLoginSucess reveals it.
		loginButton.setVisibility(View.VISIBLE);
		payType1Button.setVisibility(View.GONE);
		payType0Button.setVisibility(View.GONE);
		reportServerRow.setVisibility(View.GONE);
		exitButton.setVisibility(View.GONE);
		switchAccountButton.setVisibility(View.GONE);

		loginButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Manager.login(MainActivity.this, new LoginListener() {

					@Override
					public void onLoginSucess(User arg0) {
						Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
						// Saved before the controls are shown, so the pay handlers see a non-null
						// user once their buttons become clickable.
						user = arg0;
						loginButton.setVisibility(View.GONE);
						payType1Button.setVisibility(View.VISIBLE);
						payType0Button.setVisibility(View.VISIBLE);
						reportServerRow.setVisibility(View.VISIBLE);
						exitButton.setVisibility(View.VISIBLE);
						switchAccountButton.setVisibility(View.VISIBLE);

					}

					@Override
					public void onLoginFailed() {

					}

					@Override
					public void onLoginCancelled() {
						Toast.makeText(MainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
		// Runs the same login flow again; on success the new User replaces the old one and the
		// visibility changes repeat, leaving the layout as it was.
		switchAccountButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Manager.login(MainActivity.this, new LoginListener() {

					@Override
					public void onLoginSucess(User arg0) {
						Toast.makeText(MainActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
						user = arg0;
						loginButton.setVisibility(View.GONE);
						payType1Button.setVisibility(View.VISIBLE);
						payType0Button.setVisibility(View.VISIBLE);
						reportServerRow.setVisibility(View.VISIBLE);
						exitButton.setVisibility(View.VISIBLE);
						switchAccountButton.setVisibility(View.VISIBLE);

					}

					@Override
					public void onLoginFailed() {
						Toast.makeText(MainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onLoginCancelled() {
						Toast.makeText(MainActivity.this, "登录取消", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
		
		
		
		payType1Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pay request built from the logged-in user's id, login name and system name plus
				// fixed values; this handler passes 1 where the next one passes 0, and a longer
				// string in the seventh position.
				Manager.pay(MainActivity.this, "10", user.getId(),
						user.getLoginname(), user.getSystemname(), "超越联盟",
						"dsddssasass25523333333333333333", "10002", "风语者", 1,
						10, new PayListener() {

							@Override
							public void onPaySuccess() {
								Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT)
										.show();

							}

							@Override
							public void onPayCancel() {
								Toast.makeText(MainActivity.this, "失败", Toast.LENGTH_SHORT)
										.show();

							}
						});
			}
		});

		payType0Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same request as the handler above except for the 0 flag and the shorter string
				// argument.
				Manager.pay(MainActivity.this, "10", user.getId(),
						user.getLoginname(), user.getSystemname(), "超越联盟",
						"dsddssasass", "10002", "风语者", 0, 10,
						new PayListener() {

							@Override
							public void onPaySuccess() {
								Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT)
										.show();

							}

							@Override
							public void onPayCancel() {
								Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT)
										.show();

							}
						});
			}
		});

		reportServerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String sid = serverIdEdit.getText().toString();
				// An empty field shows a prompt and stops; with text but no user, nothing is
				// reported.
				if (TextUtils.isEmpty(sid)) {
					Toast.makeText(MainActivity.this, "请输入服务器标示", Toast.LENGTH_SHORT).show();
					return;
				} else if (user != null) {
					Manager.reportService(MainActivity.this, sid,
							user.getSystemname());
				}

			}
		});
		exitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The ExitGame callback body is empty, so this activity takes no action of its own
				// when it fires.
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
		// Hide the float layout while the activity is not in front; the null check skips this when
		// FxService holds no layout.
		if (FxService.mFloatLayout != null) {
			FxService.mFloatLayout.setVisibility(View.INVISIBLE);
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Mirror of onPause: the layout is shown again after super.onResume.
		if (FxService.mFloatLayout != null) {
			FxService.mFloatLayout.setVisibility(View.VISIBLE);
		}
	}

}
