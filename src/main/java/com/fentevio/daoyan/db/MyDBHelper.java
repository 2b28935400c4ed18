/*
 * Creates the local SQLite schema of eleven tables: commodity list rows, commodity details,
 * questionnaire topics and their options, checks and check variables, and pending questionnaire
 * submissions with their chosen answers. SQLiteOpenHelper calls onCreate when the database file
 * does not yet exist. Each table's SQL is built from a name field, an autoincrement _id key and a
 * fixed column list, then run with execSQL in turn. Every column other than _id is text, so
 * numbers and flags are stored as strings. Tables are related only by shared text ids such as
 * commodityID, topicID, topicOptionID and checkID, with no foreign keys.
 */
package com.fentevio.daoyan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper {
	//商品主列表信息
	public final String DBTABLENAME="mainlistinfo";
	//商品详情
	public final String PROJECT_DETAIL_RESPOSE ="projectDetailRespose";
	//问卷题目列表
	public final String QUES_TOPIC_LIST ="quesTopicList";
	//选择题答案信息
	public final String TOPIC_AC_OPTION_ARRAY = "topicAcOptionArray";
	//选择题答案对应调整信息
	public final String SURVEY_TOPIC_ARRAY ="surveyTopicArray";
	//题目答案列表
	public final String QS_TOPIC_OPTION_ARRAY ="qsTopicOptionArray";
	//答案列表包含检验信息
	public final String CHECK_ARRAY ="checkArray";
	//检验对象信息
	public final String CHECK_VALUE_VAR ="checkValueVar";
	//提交问卷的请求
	public final String SUBMIT_QUES_REQUEST ="submitQuesRequest";
	//提交问卷的内容
	public final String SUBMIT_QUES_CONTENT ="submitQuesContent";
	//选中的答案列表信息
	public final String OPTION_ARRAY ="optionArray";

	/**
	 * The name, factory and version go straight to SQLiteOpenHelper, and a version higher than the
	 * one stored in the file makes the platform call onUpgrade instead of onCreate.
	 */
	public MyDBHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Holds only the first table's CREATE statement, and is replaced by a new buffer on each
	 * onCreate call; the other tables use plain strings.
	 */
	StringBuffer buffer;
	@Override
	public void onCreate(SQLiteDatabase db) {
		buffer = new StringBuffer();
		// Builds "create table mainlistinfo (_id integer primary key autoincrement,commodityID
		// text,...,dateTime text)". Every append before the last column must end in a comma and
		// the last must not, or execSQL throws an SQLException and opening the database fails.
		buffer.append("create table ").append(DBTABLENAME).append(" (")
	              .append("_id integer primary key autoincrement,")
	              .append("commodityID text,")                              //商品ID
	              .append("userID text,")                                   //用户ID
	              .append("commodityName text,")                            //商品名称
	              .append("zkyAmount text,")                                //真客佣
	              .append("ddAmount text,")                                 //导单佣
	              .append("ywyAmount text,")                                //业务佣
	              .append("yjyAmount text,")                                //业绩佣
	              .append("fwyAmount text,")                                //服务佣
	              .append("enterpriseName text,")                           //企业名称
	              .append("commissionAmount text,")                         //佣金
	              .append("submitCount text,")                              //提交量
	              .append("dateTime text")                                  //时间
	              .append(")");
	        // execSQL runs one statement per call, which is why each table gets its own call.
	        db.execSQL(buffer.toString());
	        //商品详情建表
	        String PDR ="create table "+PROJECT_DETAIL_RESPOSE+" (";
	        String PDR1="_id integer primary key autoincrement,";
	        // PDR2 joins the prefix PDR, the key column PDR1 and the column list, and the same
	        // prefix, key and columns pattern repeats for every table below.
	        String PDR2=PDR+PDR1+"commodityID text,"+
	               "commodityName text,"+                                     //商品名称
	               "QSMainID text,"+                                          //问卷ID
	               "zkyAmount text,"+                                         //真客佣
	               "ddAmount text,"+                                          //导单佣
	               "ywyAmount text,"+                                         //业务佣
	               "yjyAmount text,"+                                         //业绩佣
	               "fwyAmount text,"+                                         //服务佣
	               "status text,"+                                            //状态
	               "commissionAmount text,"+                                  //佣金
	               "endTime text,"+                                           //结束时间
	               "difficulty text,"+                                        //难度
	               "residual text,"+                                          //剩余数量
	               "examineNumber text,"+                                      //审核数量
	               "describe text,"+                                          //说明信息
	               "checkCondition text,"+                                    //核查条件
	               "prompt text,"+                                            //提示语
	               "projectApply text,"+                                      //项目申请量
	               "projectPass text,"+                                       //项目审核量
	               "submitCount text,"+                                       //项目提交量
	               "commoditySynopsis text,"+                                 //项目简介
	               "commodityDetails text"+                                   //项目详情
	               ")";
			// Detail rows share commodityID with mainlistinfo and add QSMainID, which ties a
			// commodity to a questionnaire.
			db.execSQL(PDR2);
	        //题目列表
			String QM_TOPIC = "create table "+ QUES_TOPIC_LIST+" (";
			String QTL1="_id integer primary key autoincrement,";
			// Topic rows carry both topicID and commodityID; minSelect and maxSelect are text, so
			// readers must parse them before comparing them as numbers.
			String QTL2= QM_TOPIC+QTL1+"commodityID text,"+
		           "topicID text,"+                                           //题目ID
		           "topicNumber text,"+                                       //题号
		           "topicName text,"+                                         //题目描述
		           "topicType text,"+                                         //题目类型
		           "topicTypeOption text,"+                                   //题目类型子项
		           "topicIMG text,"+                                          //题目图片
		           "topicValue text,"+                                        //题目值
		           "isRequired text,"+                                        //是否必选
		           "topicHref text,"+                                         //题目超链
		           "topicHrefToPage text,"+                                   //超链对象
		           "topicHint text,"+                                         //题目提示
		           "minSelect text,"+                                         //至少选择
		           "maxSelect text"+                                          //最多选择
		           ")";
			db.execSQL(QTL2);
			//选择题答案表
			String TOPIC_AC_OPT_ARRAY ="create table "+ TOPIC_AC_OPTION_ARRAY+" (";
			String TAOA1="_id integer primary key autoincrement,";
			// Option rows here are joined to quesTopicList by topicID and identified by
			// topicOptionID, with tcID as an extra text id.
			String TAOA2= TOPIC_AC_OPT_ARRAY+TAOA1+
			"tcID text,"+  //子项的ID
			"topicID text,"+                                                    //题目ID
			"topicOptionID text,"+                                             //答案ID
			"topicOptionName text"+                                            //答案描述
			")";
			db.execSQL(TAOA2);
			//选择题答案对应表
			String SUR_TOPIC = "create table "+SURVEY_TOPIC_ARRAY+" (";
			String STA1="_id integer primary key autoincrement,";
			// Rows pair a topicID with a logicID and logicValue, and nothing here stops one topic
			// from having several rows.
			String STA2= SUR_TOPIC+STA1+"topicID text,"+                                                    //题目ID
		  	"logicID text,"+                                                 //描述ID
			"logicValue text"+                                               //描述
			")";
			db.execSQL(STA2);
			//题目答案表
			String QS_TOPIC_OPT_ARRAY = "create table "+QS_TOPIC_OPTION_ARRAY+" (";
			String QTOA1="_id integer primary key autoincrement,";
			// The fullest option table: each option of a topic keyed by topicOptionID, with its
			// text limits minStr and maxStr, the isWrite flag and the jump target hrefTopicNumber,
			// all stored as text.
			String QTOA2= QS_TOPIC_OPT_ARRAY+QTOA1+"topicID text,"+                                                    //题目ID
			"topicOptionID text,"+                                             //答案ID
			"optionNumber text,"+                                             //答案序号
			"variable text,"+                                                 //答案变量
			"optionIMG text,"+                                                //答案图片
			"topicOptionName text,"+                                           //答案描述
			"isRequired text,"+                                               //是否必填
			"minStr text,"+                                                   //最少字数
			"maxStr text,"+                                                   //最多字数
			"isWrite text,"+                                                  //是否填空
			"optionValue text,"+                                              //答案值
			"isEnd text,"+                                                    //填完选项是否需要换页
			"hrefTopicNumber text,"+                                          //跳转题号
			"writeType text,"+                                                //填空类型
			"topicOptionValue text"+                                          //答案范围
			")";
			db.execSQL(QTOA2);
			//校验数组
			String CHECK_AY = "create table "+CHECK_ARRAY+" (";
			String CA1="_id integer primary key autoincrement,";
			// Check rows hang off an answer option through topicOptionID, and each checkID links
			// to its rows in checkValueVar.
			String CA2= CHECK_AY+CA1+"topicOptionID text,"+                                                    //答案ID
			"checkID text,"+                                                   //校验id
			"checkValueGet text,"+                                             //校验结果
			"checkVO text,"+                                                   //校验参照值
			"checkValue text"+                                                 //校验类型
			")";
			db.execSQL(CA2);
			//检验变量
			String CHECK_VALUE ="create table "+ CHECK_VALUE_VAR +" (";
			String CVV1="_id integer primary key autoincrement,";
			// Holds a check's variables as key, type and value strings, found by checkID.
			String CVV2= CHECK_VALUE+CVV1+"checkID text,"+                                                    //校验id
			"varKey text,"+                                                   //变量key
			"varType text,"+                                                 //变量类型
			"varValue text"+                                                 //变量值
			")";
			db.execSQL(CVV2);
			//提交问卷请求
			String SBT_QSR ="create table "+ SUBMIT_QUES_REQUEST +" (";
			String SQR1="_id integer primary key autoincrement,";
			// Submission header rows hold the member, commodity, enterprise, time, staff name and
			// questionnaire id. The columns match the header fields of SubmitQuesRequest, minus
			// its topic list.
			String SQR2= SBT_QSR+SQR1+"memberID text,"+                                                    //用户id
			"commodityName text,"+                                               //商品名称
			"enterpriseName text,"+                                             //企业名称
			"commodityID text,"+                                               //商品id
			"dateTime text,"+                                                //时间
			"personName text,"+                                                //员工
			"QSMainID text"+                                                 //问卷id
			")";
			db.execSQL(SQR2);
			//提交问卷内容
			String  SBT_QSC="create table "+ SUBMIT_QUES_CONTENT +" (";
			String SQC1="_id integer primary key autoincrement,";
			// Only memberID and topicID are stored per answered topic, and the chosen options go
			// to optionArray under the same pair.
			String SQC2= SBT_QSC+SQC1+"memberID text,"+                                                    //用户id
			"topicID text"+                                               //题目id
			")";
			db.execSQL(SQC2);
			//选中的答案
			String OPT_ARRAY ="create table "+ OPTION_ARRAY +" (";
			String OA1="_id integer primary key autoincrement,";
			// The columns match the four fields of the OptionArray class: topicID, memberID,
			// topicOptionID and optionValue.
			String OA2= OPT_ARRAY+OA1+"topicID text,"+                                                    //题目id
			"memberID text,"+                                               //用户id
			"topicOptionID text,"+                                          //选中的答案id
			"optionValue text"+                                               //选中的答案值
			")";
			db.execSQL(OA2);
			
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
