/*
 * Stores the app's project list, project details, questionnaire topics and locally saved answer
 * submissions in a SQLite database, and rebuilds them as entity objects. Each entry method gets a
 * handle from getWritableDatabase into the shared db field, does its work and closes the handle
 * before it returns. The nested insert, delete and query helpers use that same field without
 * opening it, so they work only while an entry method holds it open. Writes flatten an object tree
 * into parent and child tables linked by copied keys (topicID, topicOptionID, checkID, memberID),
 * and reads follow the same keys back down to rebuild the tree. No method wraps its writes in a
 * transaction.
 */
package com.fentevio.daoyan.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fentevio.daoyan.entity.request.OptionArray;
import com.fentevio.daoyan.entity.request.SubmitQuesContent;
import com.fentevio.daoyan.entity.request.SubmitQuesRequest;
import com.fentevio.daoyan.entity.respose.CheckArray;
import com.fentevio.daoyan.entity.respose.CheckValueVar;
import com.fentevio.daoyan.entity.respose.MainListInfo;
import com.fentevio.daoyan.entity.respose.ProjectDetailRespose;
import com.fentevio.daoyan.entity.respose.QsTopicOptionArray;
import com.fentevio.daoyan.entity.respose.QuesTopicList;
import com.fentevio.daoyan.entity.respose.SurveyTopicArray;
import com.fentevio.daoyan.entity.respose.TopicAcOptionArray;

import java.util.ArrayList;

/**
 * 本地数据库读写类
*/
public class Rank {   
	/**
	 * Creates and opens daoyan.db; the tables and columns named in this class must match the
	 * schema it builds.
	 */
	public MyDBHelper helper = null;
    /**
     * Holds the handle opened by the entry method that is running. Helpers read it instead of
     * opening their own. After an entry method returns, the field still refers to the handle it
     * closed.
     */
    public SQLiteDatabase db = null;
	public Rank(Context context) {  
    	// The null factory makes cursors use the default cursor factory; the name and version pick
    	// the database file and schema version.
    	helper = new MyDBHelper(context, "daoyan.db", null, 1);    	 
    }    
	/**
	 * Adds a row without looking for an existing one with the same commodityID, so a second call
	 * for one project can leave two rows that queryMainList(commodityID) then returns together;
	 * updateMainList changes an existing row.
	 */
	public void insertMainList(MainListInfo mainlistinfo){
		db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("commodityID", mainlistinfo.getCommodityID());
		cv.put("userID", mainlistinfo.getUserID());
		cv.put("commodityName", mainlistinfo.getCommodityName());
		cv.put("zkyAmount", mainlistinfo.getZkyAmount());
		cv.put("ddAmount", mainlistinfo.getDdAmount());
		cv.put("ywyAmount", mainlistinfo.getYwyAmount());
		cv.put("yjyAmount", mainlistinfo.getYjyAmount());
		cv.put("fwyAmount", mainlistinfo.getFwyAmount());
		cv.put("enterpriseName", mainlistinfo.getEnterpriseName());
		cv.put("commissionAmount", mainlistinfo.getCommissionAmount());
		cv.put("submitCount", mainlistinfo.getSubmitCount());
		// insert returns the new row id, or -1 on failure (for example a key that is not a
		// column); the result is ignored, so a failed write goes unnoticed.
		db.insert("mainlistinfo", null, cv);
		db.close();
	}
	/**
	 * Writes one flat row with no child tables. Like insertMainList it adds rather than replaces,
	 * so repeated calls for one project can return several rows from queryProjectDetailRespose.
	 */
	public void insertProjectDetailRespose(ProjectDetailRespose projectdetailrespose){
		db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("commodityID", projectdetailrespose.getCommodityID());
		cv.put("commodityName", projectdetailrespose.getCommodityName());
		cv.put("QSMainID", projectdetailrespose.getQSMainID());
		cv.put("zkyAmount", projectdetailrespose.getZkyAmount());
		cv.put("ddAmount", projectdetailrespose.getDdAmount());
		cv.put("ywyAmount", projectdetailrespose.getYwyAmount());
		cv.put("yjyAmount", projectdetailrespose.getYjyAmount());
		cv.put("fwyAmount", projectdetailrespose.getFwyAmount());
		cv.put("status", projectdetailrespose.getStatus());
		cv.put("commissionAmount", projectdetailrespose.getCommissionAmount());
		cv.put("endTime", projectdetailrespose.getEndTime());
		cv.put("difficulty", projectdetailrespose.getDifficulty());
		cv.put("residual", projectdetailrespose.getResidual());
		cv.put("examineNumber", projectdetailrespose.getExamineNumber());
		cv.put("describe", projectdetailrespose.getDescribe());
		cv.put("checkCondition", projectdetailrespose.getCheckCondition());
		cv.put("prompt", projectdetailrespose.getPrompt());
		cv.put("projectApply", projectdetailrespose.getProjectApply());
		cv.put("projectPass", projectdetailrespose.getProjectPass());
		cv.put("submitCount", projectdetailrespose.getSubmitCount());
		cv.put("commoditySynopsis", projectdetailrespose.getCommoditySynopsis());
		cv.put("commodityDetails", projectdetailrespose.getCommodityDetails());
		db.insert("projectDetailRespose", null, cv);
		db.close();
	}
	/**
	 * The three child lists must be non-null, because their size() is called without a check.
	 * Empty lists are fine and write no child rows. A topic's child rows are shared by every
	 * project that uses its questionnaire, so the rows an earlier download wrote are replaced.
	 */
	public void insertQuesTopicList(QuesTopicList questopiclist){
		db = helper.getWritableDatabase();
		String[] topicID = new String[]{questopiclist.getTopicID()};
		// Deletes run from the deepest table upward because each subquery reaches its rows through
		// the tables deleted after it. Example, topic T1 with option O1 holding check C1: the
		// checkValueVar rows for C1 are found through checkArray (topicOptionID O1) and
		// qsTopicOptionArray (topicID T1). Deleting either of those first would leave the C1
		// variable rows unreachable and never removed.
		db.delete("checkValueVar", "checkID in (select checkID from checkArray where topicOptionID in (select topicOptionID from qsTopicOptionArray where topicID=?))", topicID);
		db.delete("checkArray", "topicOptionID in (select topicOptionID from qsTopicOptionArray where topicID=?)", topicID);
		db.delete("qsTopicOptionArray", "topicID=?", topicID);
		db.delete("surveyTopicArray", "topicID=?", topicID);
		// The acOption rows are keyed by tcID, which the first loop below sets to this topic's
		// topicID, so deleting by tcID with the topic id matches them.
		db.delete("topicAcOptionArray", "tcID=?", topicID);
		// Only the children are cleared; the quesTopicList row is not deleted here and is inserted
		// again at the end.
		ContentValues cv = new ContentValues();
		cv.put("commodityID", questopiclist.getCommodityID());
		cv.put("topicID", questopiclist.getTopicID());
		cv.put("topicNumber", questopiclist.getTopicNumber());
		cv.put("topicName", questopiclist.getTopicName());
		cv.put("topicType", questopiclist.getTopicType());
		cv.put("topicTypeOption", questopiclist.getTopicTypeOption());
		cv.put("topicIMG", questopiclist.getTopicIMG());
		cv.put("topicValue", questopiclist.getTopicValue());
		cv.put("isRequired", questopiclist.getIsRequired());
		cv.put("topicHref", questopiclist.getTopicHref());
		cv.put("topicHrefToPage", questopiclist.getTopicHrefToPage());
		cv.put("topicHint", questopiclist.getTopicHint());
		cv.put("minSelect", questopiclist.getMinSelect());
		cv.put("maxSelect", questopiclist.getMaxSelect());
		// Children are written before the parent row, all through the handle opened above. Each
		// loop stamps the topic id onto the caller's own child objects, so those objects are
		// changed as a side effect.
		for(int i = 0; i < questopiclist.getTopicAcOptionArray().size(); i++){
			questopiclist.getTopicAcOptionArray().get(i).setTcID(questopiclist.getTopicID());
			insertTopicAcOptionArray(questopiclist.getTopicAcOptionArray().get(i));
		}
		for(int i = 0; i < questopiclist.getSurveyTopicArray().size(); i++){
			questopiclist.getSurveyTopicArray().get(i).setTopicID(questopiclist.getTopicID());
			insertSurveyTopicArray(questopiclist.getSurveyTopicArray().get(i));
		}
		// Options get topicID stamped here, but their checks and check variables are stored with
		// whatever topicOptionID and checkID those objects already carry.
		for(int i = 0; i < questopiclist.getTopicOptionArray().size(); i++){
			questopiclist.getTopicOptionArray().get(i).setTopicID(questopiclist.getTopicID());
			insertQsTopicOptionArray(questopiclist.getTopicOptionArray().get(i));
		}
		db.insert("quesTopicList", null, cv);
		// Closing ends the handle the nested inserts used, so those helpers cannot be called on
		// their own afterwards.
		db.close();
	}
	
	/**
	 * Nested insert that needs db opened by insertQuesTopicList. tcID is the only key used to find
	 * or delete these rows; the topicID column is stored as received and no method here looks rows
	 * up by it.
	 */
	public void insertTopicAcOptionArray(TopicAcOptionArray tcoptionarray){
		ContentValues cv = new ContentValues();
		cv.put("tcID", tcoptionarray.getTcID());
		cv.put("topicID", tcoptionarray.getTopicID());
		cv.put("topicOptionID", tcoptionarray.getTopicOptionID());
		cv.put("topicOptionName", tcoptionarray.getTopicOptionName());
		db.insert("topicAcOptionArray", null, cv);
	}
	/**
	 * Nested insert using the open handle; the topicID set by the caller is both the delete key
	 * and the query key.
	 */
	public void insertSurveyTopicArray(SurveyTopicArray surveytopicarray){
		ContentValues cv = new ContentValues();
		cv.put("topicID", surveytopicarray.getTopicID());
		cv.put("logicID", surveytopicarray.getLogicID());
		cv.put("logicValue", surveytopicarray.getLogicValue());
		db.insert("surveyTopicArray", null, cv);
	}
	/**
	 * Nested insert that writes this option's checks before the option row. It does not set each
	 * check's topicOptionID. So queryCheckArray, and the delete in insertQuesTopicList, find a
	 * check only if its own topicOptionID equals this option's.
	 */
	public void insertQsTopicOptionArray(QsTopicOptionArray topionarray){
		ContentValues cv = new ContentValues();
		cv.put("topicID", topionarray.getTopicID());
		cv.put("topicOptionID", topionarray.getTopicOptionID());
		cv.put("optionNumber", topionarray.getOptionNumber());
		cv.put("variable", topionarray.getVariable());
		cv.put("optionIMG", topionarray.getOptionIMG());
		cv.put("topicOptionName", topionarray.getTopicOptionName());
		cv.put("isRequired", topionarray.getIsRequired());
		cv.put("minStr", topionarray.getMinStr());
		cv.put("maxStr", topionarray.getMaxStr());
		cv.put("isWrite", topionarray.getIsWrite());	
		cv.put("optionValue", topionarray.getOptionValue());
		cv.put("isEnd", topionarray.getIsEnd());
		cv.put("hrefTopicNumber", topionarray.getHrefTopicNumber());
		cv.put("writeType", topionarray.getWriteType());	
		cv.put("topicOptionValue", topionarray.getTopicOptionValue());
		// A null or empty check list is skipped, so an option without checks writes only its own
		// row.
		if(topionarray.getCheckArray() != null && topionarray.getCheckArray().size() >  0){
			for(int i = 0; i < topionarray.getCheckArray().size(); i++){
				insertCheckArray(topionarray.getCheckArray().get(i));
			}
		}
		// The option row goes in after its checks; reads match on ids, not row order, so this
		// order does not change what they return.
		db.insert("qsTopicOptionArray", null, cv);
	}
	/**
	 * Same pattern one level down: variables first, then the check row. Each variable must already
	 * carry this check's checkID, or queryCheckValueVar and the cascading delete will not reach
	 * it.
	 */
	public void insertCheckArray(CheckArray checkarray){
		ContentValues cv = new ContentValues();				
		cv.put("topicOptionID", checkarray.getTopicOptionID());
		cv.put("checkID", checkarray.getCheckID());
		cv.put("checkValueGet", checkarray.getCheckValueGet());
		cv.put("checkVO", checkarray.getCheckVO());
		cv.put("checkValue", checkarray.getCheckValue());
		if(checkarray.getCheckValueVar() != null && checkarray.getCheckValueVar().size() >  0){
		  for(int i = 0; i < checkarray.getCheckValueVar().size(); i++){
			  insertCheckValueVar(checkarray.getCheckValueVar().get(i));
			}
		}
		db.insert("checkArray", null, cv);
	}
	/**
	 * Leaf of the questionnaire tree; the row links to its check only through checkID.
	 */
	public void insertCheckValueVar(CheckValueVar check){
		ContentValues cv = new ContentValues();
		cv.put("checkID", check.getCheckID());
		cv.put("varKey", check.getVarKey());
		cv.put("varType", check.getVarType());
		cv.put("varValue", check.getVarValue());
		db.insert("checkValueVar", null, cv);
	}
	
	
	/**
	 * Saves one filled-in questionnaire. memberID ties this row to its content and option rows,
	 * and the delete and query paths look them up only by it. memberID must therefore differ
	 * between submissions, or their answers are read back together. The topic list must be
	 * non-null because its size() is called unchecked; an empty list stores only this row.
	 */
	public void insertSubmitQuesRequest(SubmitQuesRequest submitquesrequest){
		db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("memberID", submitquesrequest.getMemberID());
		cv.put("commodityName", submitquesrequest.getCommodityName());
		cv.put("enterpriseName", submitquesrequest.getEnterpriseName());
		cv.put("commodityID", submitquesrequest.getCommodityID());
		cv.put("dateTime", submitquesrequest.getDateTime());
		cv.put("QSMainID", submitquesrequest.getQSMainID());
		cv.put("personName", submitquesrequest.getPersonName());	
		for(int i = 0; i < submitquesrequest.getTopicList().size(); i++){
			// The member id is pushed down before the nested insert, which then copies it onto
			// each option.
			submitquesrequest.getTopicList().get(i).setMemberID(submitquesrequest.getMemberID());
			insertSubmitQuesContent(submitquesrequest.getTopicList().get(i));
		}
		db.insert("submitQuesRequest", null, cv);
		// Closes the handle shared with insertSubmitQuesContent and insertOptionArray.
		db.close();
	}
	/**
	 * Needs the handle already open. An unanswered topic has no option list and writes no option
	 * rows.
	 */
	public void insertSubmitQuesContent(SubmitQuesContent submitquescontent){
		ContentValues cv = new ContentValues();
		cv.put("memberID", submitquescontent.getMemberID());
		cv.put("topicID", submitquescontent.getTopicID());
		// Each option gets both memberID and topicID from its content. The deletes match options
		// on memberID, and queryOptionArray matches them on both.
		for(int i = 0; submitquescontent.getOptionArray() != null && i < submitquescontent.getOptionArray().size(); i++){
			submitquescontent.getOptionArray().get(i).setMemberID(submitquescontent.getMemberID());
			submitquescontent.getOptionArray().get(i).setTopicID(submitquescontent.getTopicID());
			insertOptionArray(submitquescontent.getOptionArray().get(i));
		}
		db.insert("submitQuesContent", null, cv);
	}
	/**
	 * Leaf of the answer tree; memberID and topicID are set by insertSubmitQuesContent before this
	 * runs.
	 */
	public void insertOptionArray(OptionArray optionarray){
		ContentValues cv = new ContentValues();
		cv.put("topicID", optionarray.getTopicID());
		cv.put("memberID", optionarray.getMemberID());
		cv.put("topicOptionID", optionarray.getTopicOptionID());
		cv.put("optionValue", optionarray.getOptionValue());
		db.insert("optionArray", null, cv);
	}
	
	/**
	 * Removes every row for the project; when none match, nothing is deleted and no error is
	 * raised.
	 */
	public void deleteMainList(String commodityID){
		db = helper.getWritableDatabase();
		db.delete("mainlistinfo", "commodityID=?", new String[]{commodityID});
		db.close();
	}
	/**
	 * Removes only the quesTopicList rows for the project. Their option, logic, check and variable
	 * rows stay in the child tables until insertQuesTopicList writes the same topicID again and
	 * clears them.
	 */
	public void deleteQuesTopicList(String commodityID){
		db = helper.getWritableDatabase();
		db.delete("quesTopicList", "commodityID=?", new String[]{commodityID});
		db.close();
	}
	/**
	 * Deletes the submission, its contents and its options by memberID, all through the one handle
	 * opened here; the two helpers it calls depend on that handle.
	 */
	public void deleteSubmitQuesRequest(String memberID){
		db = helper.getWritableDatabase();
		db.delete("submitQuesRequest", "memberID=?", new String[]{memberID});
		deleteSubmitQuesContent(memberID);
		deleteOptionArray(memberID);
		db.close();
	}
	/**
	 * Nested delete; uses the handle opened by deleteSubmitQuesRequest.
	 */
	public void deleteSubmitQuesContent(String memberID){
		db.delete("submitQuesContent", "memberID=?", new String[]{memberID});
	}
    /**
     * Nested delete that removes every answered option of the submission across all of its topics,
     * since only memberID is matched.
     */
    public void deleteOptionArray(String memberID){
    	db.delete("optionArray", "memberID=?", new String[]{memberID});
	}	
	/**
	 * Overwrites every column of each row whose commodityID matches, commodityID included with its
	 * same value. When no row matches, nothing is written and no row is added, so insert-or-update
	 * needs a separate insertMainList call.
	 */
	public void updateMainList(MainListInfo mainlistinfo){
		db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put("commodityID", mainlistinfo.getCommodityID());
		cv.put("userID", mainlistinfo.getUserID());
		cv.put("commodityName", mainlistinfo.getCommodityName());
		cv.put("zkyAmount", mainlistinfo.getZkyAmount());
		cv.put("ddAmount", mainlistinfo.getDdAmount());
		cv.put("ywyAmount", mainlistinfo.getYwyAmount());
		cv.put("yjyAmount", mainlistinfo.getYjyAmount());
		cv.put("fwyAmount", mainlistinfo.getFwyAmount());
		cv.put("enterpriseName", mainlistinfo.getEnterpriseName());
		cv.put("commissionAmount", mainlistinfo.getCommissionAmount());
		cv.put("submitCount", mainlistinfo.getSubmitCount());
		db.update("mainlistinfo", cv, "commodityID=?", new String[]{mainlistinfo.getCommodityID()});
		db.close();
	}
	/**
	 * Returns every stored row for one project, or an empty list. commodityID is taken from the
	 * argument rather than read back, which gives the same value because the where clause matched
	 * on it. A writable handle is used even though this only reads.
	 */
	public ArrayList<MainListInfo> queryMainList(String commodityID) {
		db = helper.getWritableDatabase();
		Cursor c = db.query("mainlistinfo", null, "commodityID=?", new String[]{commodityID}, null, null, null);  
		MainListInfo mainlistinfo = null;
		ArrayList<MainListInfo> listlist = new ArrayList<MainListInfo>();
		// Each column index is looked up by name on every row, and every column is read as text
		// through getString, whatever type the schema declares.
		while (c.moveToNext()) {			
			mainlistinfo = new MainListInfo();
			mainlistinfo.setCommodityID(commodityID);
			mainlistinfo.setUserID(c.getString(c.getColumnIndex("userID")));	
			mainlistinfo.setCommodityName(c.getString(c.getColumnIndex("commodityName")));	
			mainlistinfo.setZkyAmount(c.getString(c.getColumnIndex("zkyAmount")));	
			mainlistinfo.setDdAmount(c.getString(c.getColumnIndex("ddAmount")));	
			mainlistinfo.setYwyAmount(c.getString(c.getColumnIndex("ywyAmount")));	
			mainlistinfo.setYjyAmount(c.getString(c.getColumnIndex("yjyAmount")));	
			mainlistinfo.setFwyAmount(c.getString(c.getColumnIndex("fwyAmount")));	
			mainlistinfo.setEnterpriseName(c.getString(c.getColumnIndex("enterpriseName")));	
			mainlistinfo.setCommissionAmount(c.getString(c.getColumnIndex("commissionAmount")));	
			mainlistinfo.setSubmitCount(c.getString(c.getColumnIndex("submitCount")));	
			listlist.add(mainlistinfo);
		}		
		c.close();
		db.close();
		return listlist;  
	}
	/**
	 * Same shape as queryMainList(commodityID) for the detail table; it returns several rows if
	 * the project was inserted more than once.
	 */
	public ArrayList<ProjectDetailRespose> queryProjectDetailRespose(String commodityID) {
		db = helper.getWritableDatabase();
		Cursor c = db.query("projectDetailRespose", null, "commodityID=?", new String[]{commodityID}, null, null, null);  
		ProjectDetailRespose projectdetailrespose = null;
		ArrayList<ProjectDetailRespose> listlist = new ArrayList<ProjectDetailRespose>();
		while (c.moveToNext()) {			
			projectdetailrespose = new ProjectDetailRespose();
			projectdetailrespose.setCommodityID(commodityID);
			projectdetailrespose.setCommodityName(c.getString(c.getColumnIndex("commodityName")));
			projectdetailrespose.setQSMainID(c.getString(c.getColumnIndex("QSMainID")));
			projectdetailrespose.setZkyAmount(c.getString(c.getColumnIndex("zkyAmount")));
			projectdetailrespose.setDdAmount(c.getString(c.getColumnIndex("ddAmount")));
			projectdetailrespose.setYwyAmount(c.getString(c.getColumnIndex("ywyAmount")));
			projectdetailrespose.setYjyAmount(c.getString(c.getColumnIndex("yjyAmount")));
			projectdetailrespose.setFwyAmount(c.getString(c.getColumnIndex("fwyAmount")));
			projectdetailrespose.setStatus(c.getString(c.getColumnIndex("status")));
			projectdetailrespose.setCommissionAmount(c.getString(c.getColumnIndex("commissionAmount")));
			projectdetailrespose.setEndTime(c.getString(c.getColumnIndex("endTime")));
			projectdetailrespose.setDifficulty(c.getString(c.getColumnIndex("difficulty")));
			projectdetailrespose.setResidual(c.getString(c.getColumnIndex("residual")));
			projectdetailrespose.setExamineNumber(c.getString(c.getColumnIndex("examineNumber")));
			projectdetailrespose.setDescribe(c.getString(c.getColumnIndex("describe")));
			projectdetailrespose.setCheckCondition(c.getString(c.getColumnIndex("checkCondition")));
			projectdetailrespose.setPrompt(c.getString(c.getColumnIndex("prompt")));
			projectdetailrespose.setProjectApply(c.getString(c.getColumnIndex("projectApply")));
			projectdetailrespose.setProjectPass(c.getString(c.getColumnIndex("projectPass")));
			projectdetailrespose.setSubmitCount(c.getString(c.getColumnIndex("submitCount")));
			projectdetailrespose.setCommoditySynopsis(c.getString(c.getColumnIndex("commoditySynopsis")));
			projectdetailrespose.setCommodityDetails(c.getString(c.getColumnIndex("commodityDetails")));
			listlist.add(projectdetailrespose);
		}		
		c.close();
		db.close();
		return listlist;  
	}
	/**
	 * Rebuilds each topic of a project with its children. The handle stays open through the loop
	 * because the nested queries run while the outer cursor is still open. It is closed only after
	 * that cursor.
	 */
	public ArrayList<QuesTopicList> queryQuesTopicList(String commodityID) {
		db = helper.getWritableDatabase();
		Cursor c = db.query("quesTopicList", null, "commodityID=?", new String[]{commodityID}, null, null, null);  
		QuesTopicList quesTopicList = null;
		ArrayList<QuesTopicList> listlist = new ArrayList<QuesTopicList>();
		while (c.moveToNext()) {			
			quesTopicList = new QuesTopicList();
			quesTopicList.setCommodityID(commodityID);
			String topicID = c.getString(c.getColumnIndex("topicID"));
			quesTopicList.setTopicID(topicID);	
			quesTopicList.setTopicNumber(c.getString(c.getColumnIndex("topicNumber")));
			quesTopicList.setTopicName(c.getString(c.getColumnIndex("topicName")));	
			quesTopicList.setTopicType(c.getString(c.getColumnIndex("topicType")));	
			quesTopicList.setTopicTypeOption(c.getString(c.getColumnIndex("topicTypeOption")));	
			quesTopicList.setTopicIMG(c.getString(c.getColumnIndex("topicIMG")));	
			quesTopicList.setTopicValue(c.getString(c.getColumnIndex("topicValue")));	
			quesTopicList.setIsRequired(c.getString(c.getColumnIndex("isRequired")));	
			quesTopicList.setTopicHref(c.getString(c.getColumnIndex("topicHref")));	
			quesTopicList.setTopicHrefToPage(c.getString(c.getColumnIndex("topicHrefToPage")));	
			quesTopicList.setTopicHint(c.getString(c.getColumnIndex("topicHint")));	
			quesTopicList.setMinSelect(c.getString(c.getColumnIndex("minSelect")));	
			quesTopicList.setMaxSelect(c.getString(c.getColumnIndex("maxSelect")));	
			// topicID is passed as the tcID key, matching how insertQuesTopicList stamped the
			// acOption rows.
			quesTopicList.setTopicAcOptionArray(queryTopicAcOptionArray(topicID));
			quesTopicList.setSurveyTopicArray(querySurveyTopicArray(topicID));
			// This call goes two levels deeper, running one query per parent row. For a topic with
			// 4 options each holding 2 checks, it runs 1 option query, 4 check queries and 8
			// variable queries.
			quesTopicList.setTopicOptionArray(queryQsTopicOptionArray(topicID));			
			listlist.add(quesTopicList);
		}		
		c.close();
		db.close();
		return listlist;  
	}
	/**
	 * Nested read; needs db opened by queryQuesTopicList. tcID is copied into each result from the
	 * argument instead of read back.
	 */
	public ArrayList<TopicAcOptionArray> queryTopicAcOptionArray(String tcID) {
		Cursor c = db.query("topicAcOptionArray", null, "tcID=?", new String[]{tcID}, null, null, null);  
		TopicAcOptionArray topicAcOptionArray = null;
		ArrayList<TopicAcOptionArray> listlist = new ArrayList<TopicAcOptionArray>();
		while (c.moveToNext()) {			
			topicAcOptionArray = new TopicAcOptionArray();
			topicAcOptionArray.setTcID(tcID);
			topicAcOptionArray.setTopicID(c.getString(c.getColumnIndex("topicID")));
			topicAcOptionArray.setTopicOptionID(c.getString(c.getColumnIndex("topicOptionID")));	
			topicAcOptionArray.setTopicOptionName(c.getString(c.getColumnIndex("topicOptionName")));			
			listlist.add(topicAcOptionArray);
		}		
		c.close();
		return listlist;  
	}
	/**
	 * Nested read by topicID; returns an empty list, not null, when the topic has no logic rows.
	 */
	public ArrayList<SurveyTopicArray> querySurveyTopicArray(String topicID) {
		Cursor c = db.query("surveyTopicArray", null, "topicID=?", new String[]{topicID}, null, null, null);  
		SurveyTopicArray surveyTopicArray = null;
		ArrayList<SurveyTopicArray> listlist = new ArrayList<SurveyTopicArray>();
		while (c.moveToNext()) {			
			surveyTopicArray = new SurveyTopicArray();
			surveyTopicArray.setTopicID(topicID);
			surveyTopicArray.setLogicID(c.getString(c.getColumnIndex("logicID")));
			surveyTopicArray.setLogicValue(c.getString(c.getColumnIndex("logicValue")));
			listlist.add(surveyTopicArray);
		}		
		c.close();
		return listlist;  
	}
	/**
	 * Nested read. Each row's stored topicOptionID drives the check lookup, so an option whose
	 * checks were stored under a different id comes back with an empty check list.
	 */
	public ArrayList<QsTopicOptionArray> queryQsTopicOptionArray(String topicID) {
		Cursor c = db.query("qsTopicOptionArray", null, "topicID=?", new String[]{topicID}, null, null, null);  
		QsTopicOptionArray qsTopicOptionArray = null;
		ArrayList<QsTopicOptionArray> listlist = new ArrayList<QsTopicOptionArray>();
		while (c.moveToNext()) {			
			qsTopicOptionArray = new QsTopicOptionArray();
			qsTopicOptionArray.setTopicID(topicID);
			String topicOptionID = c.getString(c.getColumnIndex("topicOptionID")); 
			qsTopicOptionArray.setTopicOptionID(topicOptionID);
			qsTopicOptionArray.setOptionNumber(c.getString(c.getColumnIndex("optionNumber")));
			qsTopicOptionArray.setVariable(c.getString(c.getColumnIndex("variable")));			
			qsTopicOptionArray.setOptionIMG(c.getString(c.getColumnIndex("optionIMG")));	
			qsTopicOptionArray.setTopicOptionName(c.getString(c.getColumnIndex("topicOptionName")));
			qsTopicOptionArray.setIsRequired(c.getString(c.getColumnIndex("isRequired")));
			qsTopicOptionArray.setMinStr(c.getString(c.getColumnIndex("minStr")));			
			qsTopicOptionArray.setMaxStr(c.getString(c.getColumnIndex("maxStr")));	
			qsTopicOptionArray.setIsWrite(c.getString(c.getColumnIndex("isWrite")));
			qsTopicOptionArray.setOptionValue(c.getString(c.getColumnIndex("optionValue")));
			qsTopicOptionArray.setIsEnd(c.getString(c.getColumnIndex("isEnd")));			
			qsTopicOptionArray.setHrefTopicNumber(c.getString(c.getColumnIndex("hrefTopicNumber")));	
			qsTopicOptionArray.setWriteType(c.getString(c.getColumnIndex("writeType")));
			qsTopicOptionArray.setTopicOptionValue(c.getString(c.getColumnIndex("topicOptionValue")));		
			qsTopicOptionArray.setCheckArray(queryCheckArray(topicOptionID));				
			listlist.add(qsTopicOptionArray);
		}		
		c.close();
		return listlist;  
	}
	/**
	 * Nested read for one option; each check's checkID then fetches its variables.
	 */
	public ArrayList<CheckArray> queryCheckArray(String topicOptionID) {
		Cursor c = db.query("checkArray", null, "topicOptionID=?", new String[]{topicOptionID}, null, null, null);  
		CheckArray checkArray = null;
		ArrayList<CheckArray> listlist = new ArrayList<CheckArray>();
		while (c.moveToNext()) {			
			checkArray = new CheckArray();
			checkArray.setTopicOptionID(topicOptionID);
			String checkID = c.getString(c.getColumnIndex("checkID"));
			checkArray.setCheckID(checkID);
			checkArray.setCheckValueGet(c.getString(c.getColumnIndex("checkValueGet")));
			checkArray.setCheckVO(c.getString(c.getColumnIndex("checkVO")));			
			checkArray.setCheckValue(c.getString(c.getColumnIndex("checkValue")));	
			checkArray.setCheckValueVar(queryCheckValueVar(checkID));			
			listlist.add(checkArray);
		}		
		c.close();
		return listlist;  
	}
	/**
	 * Deepest nested read; returns an empty list when a check has no variables.
	 */
	public ArrayList<CheckValueVar> queryCheckValueVar(String checkID) {
		Cursor c = db.query("checkValueVar", null, "checkID=?", new String[]{checkID}, null, null, null);  
		CheckValueVar checkValueVar = null;
		ArrayList<CheckValueVar> listlist = new ArrayList<CheckValueVar>();
		while (c.moveToNext()) {			
			checkValueVar = new CheckValueVar();
			checkValueVar.setCheckID(checkID);
			checkValueVar.setVarKey(c.getString(c.getColumnIndex("varKey")));
			checkValueVar.setVarType(c.getString(c.getColumnIndex("varType")));
			checkValueVar.setVarValue(c.getString(c.getColumnIndex("varValue")));
			listlist.add(checkValueVar);
		}		
		c.close();
		return listlist;  
	}

	/**
	 * Loads every saved submission for a project with its answers. It reads request rows by
	 * commodityID, contents by memberID, and options by topicID and memberID. The handle opened
	 * here serves all nested queries and is closed after the outer cursor.
	 */
	public ArrayList<SubmitQuesRequest> querySubmitQuesRequest(String commodityID) {
		db = helper.getWritableDatabase();
		Cursor c = db.query("submitQuesRequest", null, "commodityID=?", new String[]{commodityID}, null, null, null);  
		SubmitQuesRequest submitQuesRequest = null;
		ArrayList<SubmitQuesRequest> listlist = new ArrayList<SubmitQuesRequest>();
		while (c.moveToNext()) {			
			submitQuesRequest = new SubmitQuesRequest();
			submitQuesRequest.setCommodityID(commodityID);
			String memberID = c.getString(c.getColumnIndex("memberID"));
			submitQuesRequest.setMemberID(memberID);
			submitQuesRequest.setCommodityName(c.getString(c.getColumnIndex("commodityName")));
			submitQuesRequest.setEnterpriseName(c.getString(c.getColumnIndex("enterpriseName")));
			submitQuesRequest.setDateTime(c.getString(c.getColumnIndex("dateTime")));
			submitQuesRequest.setPersonName(c.getString(c.getColumnIndex("personName")));
			submitQuesRequest.setQSMainID(c.getString(c.getColumnIndex("QSMainID")));						
			submitQuesRequest.setTopicList(querySubmitQuesContent(memberID));			
			listlist.add(submitQuesRequest);
		}		
		c.close();
		db.close();
		return listlist;  
	}
	/**
	 * Nested read for one submission; each content row's topicID selects that topic's options.
	 */
	public ArrayList<SubmitQuesContent> querySubmitQuesContent(String memberID) {
		Cursor c = db.query("submitQuesContent", null, "memberID=?", new String[]{memberID}, null, null, null);  
		SubmitQuesContent submitQuesContent = null;
		ArrayList<SubmitQuesContent> listlist = new ArrayList<SubmitQuesContent>();
		while (c.moveToNext()) {			
			submitQuesContent = new SubmitQuesContent();
			submitQuesContent.setMemberID(memberID);
			String topicID = c.getString(c.getColumnIndex("topicID"));
			submitQuesContent.setTopicID(topicID);
			submitQuesContent.setOptionArray(queryOptionArray(topicID, memberID));			
			listlist.add(submitQuesContent);
		}		
		c.close();
		return listlist;  
	}
	/**
	 * Uses the shared handle without opening it. It reads one submission's answers to the topic,
	 * found by topicID and memberID.
	 */
	public ArrayList<OptionArray> queryOptionArray(String topicID, String memberID) {
		Cursor c = db.query("optionArray", null, "topicID=? and memberID=?", new String[]{topicID, memberID}, null, null, null);  
		OptionArray optionArray = null;
		ArrayList<OptionArray> listlist = new ArrayList<OptionArray>();
		while (c.moveToNext()) {			
			optionArray = new OptionArray();
			optionArray.setTopicID(topicID);
			optionArray.setMemberID(c.getString(c.getColumnIndex("memberID")));
			optionArray.setTopicOptionID(c.getString(c.getColumnIndex("topicOptionID")));			
			optionArray.setOptionValue(c.getString(c.getColumnIndex("optionValue")));						
			listlist.add(optionArray);
		}		
		c.close();
		return listlist;  
	}
	
	/**
	 * Lists every project row with no filter. Unlike the overload, commodityID is read from each
	 * row because the rows differ. Opens and closes its own handle like the other entry methods.
	 */
	public ArrayList<MainListInfo> queryMainList() {
		db = helper.getWritableDatabase();
		Cursor c = db.query("mainlistinfo", null, null, null, null, null, null);  
		MainListInfo mainlistinfo = null;
		ArrayList<MainListInfo> listlist = new ArrayList<MainListInfo>();
		while (c.moveToNext()) {			
			mainlistinfo = new MainListInfo();
			mainlistinfo.setCommodityID(c.getString(c.getColumnIndex("commodityID")));
			mainlistinfo.setUserID(c.getString(c.getColumnIndex("userID")));	
			mainlistinfo.setCommodityName(c.getString(c.getColumnIndex("commodityName")));	
			mainlistinfo.setZkyAmount(c.getString(c.getColumnIndex("zkyAmount")));	
			mainlistinfo.setDdAmount(c.getString(c.getColumnIndex("ddAmount")));	
			mainlistinfo.setYwyAmount(c.getString(c.getColumnIndex("ywyAmount")));	
			mainlistinfo.setYjyAmount(c.getString(c.getColumnIndex("yjyAmount")));	
			mainlistinfo.setFwyAmount(c.getString(c.getColumnIndex("fwyAmount")));	
			mainlistinfo.setEnterpriseName(c.getString(c.getColumnIndex("enterpriseName")));	
			mainlistinfo.setCommissionAmount(c.getString(c.getColumnIndex("commissionAmount")));	
			mainlistinfo.setSubmitCount(c.getString(c.getColumnIndex("submitCount")));	
			listlist.add(mainlistinfo);
		}		
		c.close();
		db.close();
		return listlist;  
	}
}
