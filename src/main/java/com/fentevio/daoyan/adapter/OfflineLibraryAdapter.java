/*
 * Lists questionnaire answers saved on the device as SubmitQuesRequest records, each showing
 * commodity name, company, person and date next to a submit button. Submitting fills in the user
 * ID and the codes 1040 and 02, turns the request into JSON, signs it and posts it with
 * AsyncHttpClient as the form field "msg". When the server reports success, the local record is
 * deleted by member ID and removed from listData, and the list is redrawn so the row goes away.
 */
package com.fentevio.daoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentevio.daoyan.R;
import com.fentevio.daoyan.base.ListDataBaseAdapter;
import com.fentevio.daoyan.db.Rank;
import com.fentevio.daoyan.entity.request.SubmitQuesRequest;
import com.fentevio.daoyan.entity.respose.Comment2Resp;
import com.fentevio.daoyan.entity.respose.CommonRespons;
import com.fentevio.daoyan.entity.respose.SubmitQuesRespose;
import com.fentevio.daoyan.global.AppConfig;
import com.fentevio.daoyan.http.Key;
import com.fentevio.daoyan.http.Request;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;

/**
 * 线下题库
 */
public class OfflineLibraryAdapter extends ListDataBaseAdapter<SubmitQuesRequest> {
	
	public OfflineLibraryAdapter(Context context, List<SubmitQuesRequest> listData) {
		super(context, listData);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SubmitQuesRequest request = listData.get(position);
		
		ViewHolder viewHolder;
		// The layout is inflated and its five child views are cached in the tag only when no
		// recycled row is given.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_offline_library, null);
			viewHolder.item_offline_library_name = (TextView) convertView
					.findViewById(R.id.item_offline_library_name);
			viewHolder.item_offline_library_company = (TextView) convertView
					.findViewById(R.id.item_offline_library_company);
			viewHolder.item_offline_library_data= (TextView) convertView
					.findViewById(R.id.item_offline_library_data);
			viewHolder.item_offline_library_person= (TextView) convertView
					.findViewById(R.id.item_offline_library_person);
			viewHolder.item_offline_library_submit = (Button) convertView.findViewById(R.id.item_offline_library_submit);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.item_offline_library_name.setText(request.getCommodityName());
		viewHolder.item_offline_library_company.setText(request.getEnterpriseName());
		// A null person name is set as an empty string so a reused row does not keep the previous
		// record's name.
		if (request.getPersonName() == null) {
			viewHolder.item_offline_library_person.setText("");
		}else{
			viewHolder.item_offline_library_person.setText(request.getPersonName());
		}
		
		viewHolder.item_offline_library_data.setText(request.getDateTime());
		
		// The submit tap stores this row's commodity ID in AppConfig and submits the saved answers.
		viewHolder.item_offline_library_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is set again on every call so a reused row submits its current
				// request, with the commodity ID stored before submit runs.
				AppConfig.setCommodityID(request.getCommodityID(), context);
				submit(request);
			}
		});
		
		
		return convertView;
	}

	/**
	 * 1040（提交问卷）：提交成功后从本地删除这份答卷
	 */
	private void submit(final SubmitQuesRequest sqRequest) {
		// The request object from listData is changed in place, so these fields stay set on the
		// list's element after the call.
		sqRequest.setUserID(AppConfig.getUserId(context));
		sqRequest.setYWMA("1040");
		sqRequest.setJYMA("02");
		sqRequest.setCZMA("");
		Gson gson = new Gson();
		String detailsJson = gson.toJson(sqRequest);// 将请求业务数据转成JSON字符串
		// The signature is Key.md516 of the business JSON followed by a fixed suffix, so it covers
		// only sqRequest. The signature and sqRequest are then wrapped in Request, and that
		// wrapper is turned into JSON again to form the body.
		String signature = Key.md516(detailsJson + "SIGN_SALT_PLACEHOLDER");
		Request<SubmitQuesRequest> request = new Request<SubmitQuesRequest>(signature, sqRequest);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		String requestBody = gson.toJson(request);
		DebugUtil.d("requestBody-->(1040)：" + requestBody);
		params.put("msg", requestBody);
		// Posts to the server's appInterface.do path; the handlers run later, after submit has
		// already returned.
		client.post(AppConfig.getServerUrl(context) + "/dy/app/appInterface.do", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				String responseStr = new String(responseBody);
				DebugUtil.d("responseBody-->响应结果(1040)：" + responseStr);
				Gson gson = new Gson();
				CommonRespons<Comment2Resp<SubmitQuesRespose>> commonRespons = gson.fromJson(responseStr,
						new TypeToken<CommonRespons<Comment2Resp<SubmitQuesRespose>>>() {
						}.getType());
				// A CZJG other than "000000" shows the server's CZMS text. Only "000000" leads on
				// to CZFH.isSuccess, where "1" means success, "2" means a repeat within three
				// minutes and any other value means failure.
				if (!commonRespons.getMSG().getCZJG().equals("000000")) {
					ToastUtil.showToast(context, commonRespons.getMSG().getCZMS());
				} else if ("1".equals(commonRespons.getMSG().getCZFH().getIsSuccess())) {// 提交成功
					ToastUtil.showToast(context, "提交成功");
					// The local copy is deleted by member ID, and the same object is removed from
					// listData so notifyDataSetChanged redraws the list without it.
					new Rank(context).deleteSubmitQuesRequest(sqRequest.getMemberID());
					listData.remove(sqRequest);
					notifyDataSetChanged();
				} else if ("2".equals(commonRespons.getMSG().getCZFH().getIsSuccess())) {// 三分钟之内请勿重复提交
					ToastUtil.showToast(context, "三分钟之内请勿重复提交");
				} else {// 提交失败
					ToastUtil.showToast(context, "提交失败");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// Runs on a network error or an HTTP status that the handler does not count as
				// success; the local record is kept so it can be submitted again.
				error.printStackTrace();
				ToastUtil.showToast(context, "服务器请求失败");
			}
		});
	}

	private class ViewHolder {
		TextView item_offline_library_name;
		TextView item_offline_library_company;
		TextView item_offline_library_data;
		TextView item_offline_library_person;
		Button item_offline_library_submit;
	}

}
