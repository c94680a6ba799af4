/*
 * Drives the class study screens against the in-process backend: each test builds an activity with
 * a class_id extra, waits for the asynchronous answers to fill its views, then checks texts and
 * the intents the screen starts. setUp saves a login for member 1 in shared preferences, so every
 * screen works for a known member and class. The schedule screen leads to the class view and to
 * the half-year timetable, and the timetable test builds its activity from the exact intent the
 * schedule started. The helpers at the end reach into pager fragments and header-wrapped adapters
 * to count rows and find texts.
 */
package com.zenvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvafen.homeutil.StudyFragmentActivity;
import com.zenvafen.homeutil.StudyKechengFragment;
import com.zenvafen.homeutil.StudyScheduleActivity;
import com.zenvafen.homeutil.StudySearchActivity;
import com.zenvafen.homeutil.StudyZhiboFragment;
import com.zenvafen.homeutil.TeamStudyScheduleActivity;
import com.zenvafen.testsupport.AppTestSupport;
import com.zenvafen.util.SPFUtile;

import backend.BackendServer;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The study progress screens of class 1 (opened 2024-03-01; its courses 101, 102, 106, 107 all fall
 * in the first half-year; member 1 has learned 101 and 102, member 2 101, member 3 is the teacher).
 */
@RunWith(RobolectricTestRunner.class)
public class StudyJobsTest {
	/**
	 * Shared backend from AppTestSupport; its store issues the token that setUp saves.
	 */
	private BackendServer backend;

	@Before
	public void setUp() {
		backend = AppTestSupport.backend();
		// The token is minted by the backend store for memid 1, so the saved login and the backend
		// agree on the member; welcome_class_id names class 1 as the member's class.
		HashMap<String, String> login = new HashMap<String, String>();
		login.put("token", backend.store.newToken("1"));
		login.put("memid", "1");
		login.put("memno", "13800000001");
		login.put("memname", "小李");
		login.put("welcome_class_id", "1");
		SPFUtile.saveSharePreferensFinals(login, RuntimeEnvironment.getApplication());
	}

	@Test
	public void myStudyShowsMyProgressAndOpensTheClassView() {
		StudyScheduleActivity schedule = Robolectric.buildActivity(StudyScheduleActivity.class,
				new Intent().putExtra("class_id", "1")).setup().get();
		ViewGroup panels = schedule.findViewById(com.calranix.R.id.result_listview);
		// Both panels, summary then progress, appear only once the data has arrived, so the child
		// count is awaited before either is read.
		AppTestSupport.waitFor(() -> panels.getChildCount() == 2);
		View top = panels.getChildAt(0);
		assertEquals("入班时间:2024-03-01", text(top, com.calranix.R.id.study_people_tv));
		assertEquals("2", text(top, com.calranix.R.id.tv_optimization_name)); // courses learned
		assertEquals("2", text(top, com.calranix.R.id.tv_optimization_type)); // classmates passed
		View progress = panels.getChildAt(1);
		// Member 1 has learned two of the class's four courses, so 2 are done and 4 - 2 = 2
		// remain.
		assertEquals("已完成2节", text(progress, com.calranix.R.id.bydxwks_tv));
		assertEquals("剩余2节", text(progress, com.calranix.R.id.bybtime_tv));
		assertEquals("统计区间:2024.03.01-2024.08.31", text(progress, com.calranix.R.id.by_wwckb_tv));
		assertEquals("统计区间:2024.03.01-2025.02.28", text(progress, com.calranix.R.id.join_team_data_tv));

		// The click leaves this screen; the intent it started is read back instead of launching
		// the class view.
		schedule.findViewById(com.calranix.R.id.tv_post_name).performClick();
		Intent next = AppTestSupport.nextStarted(schedule);
		assertEquals(TeamStudyScheduleActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("class_id"));
	}

	@Test
	public void classStudyCountsTheStudentsByShareOfCoursesLearned() {
		TeamStudyScheduleActivity team = Robolectric.buildActivity(TeamStudyScheduleActivity.class,
				new Intent().putExtra("class_id", "1")).setup().get();
		ViewGroup panels = team.findViewById(com.calranix.R.id.result_listview);
		AppTestSupport.waitFor(() -> panels.getChildCount() == 2);
		View top = panels.getChildAt(0);
		assertEquals("开班时间:2024-03-01", text(top, com.calranix.R.id.study_people_tv));
		assertEquals("2", text(top, com.calranix.R.id.logo_tv)); // students
		assertEquals("4", text(top, com.calranix.R.id.tv_optimization_name)); // courses
		assertEquals("0", text(top, com.calranix.R.id.tv_optimization_type)); // all learned
		// Five share buckets are checked in order; with four courses, member 2's one course is a
		// 1/4 share and member 1's two are 2/4, so they land in two different buckets whose counts
		// add up to the 2 students.
		int[] shares = { com.calranix.R.id.two_statue_logo, com.calranix.R.id.three_people, com.calranix.R.id.four_people,
				com.calranix.R.id.ten_table, com.calranix.R.id.text_type };
		String[] counts = { "0人", "1人", "1人", "0人", "0人" }; // member 2 a quarter, member 1 half
		for (int i = 0; i < shares.length; i++) {
			assertEquals(counts[i], text(panels.getChildAt(1), shares[i]));
		}
	}

	@Test
	public void studentListShowsTheStudentsInALearningStateByKeyword() {
		// learnzt 1 selects the learning state to list; with no keyword, both students of that
		// state show.
		StudySearchActivity students = Robolectric.buildActivity(StudySearchActivity.class,
				new Intent().putExtra("class_id", "1").putExtra("learnzt", "1")).setup().get();
		ListView list = students.findViewById(com.calranix.R.id.pop_timelistview);
		AppTestSupport.waitFor(() -> rows(list) == 2);
		assertEquals(2, rows(list));

		// Searching with the keyword field still empty only raises a toast.
		students.findViewById(com.calranix.R.id.suiji_tv).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

		((EditText) students.findViewById(com.calranix.R.id.one_statue_tv)).setText("王");
		students.findViewById(com.calranix.R.id.suiji_tv).performClick();
		// Once the keyword is applied one row remains; getView(1) reads it because position 0 is
		// the list's header.
		AppTestSupport.waitFor(() -> rows(list) == 1);
		assertNotNull(holding(list.getAdapter().getView(1, null, list), "王芳"));
	}

	@Test
	public void halfYearTimetableListsTheCoursesAndLivesNotLearnedYet() {
		StudyScheduleActivity schedule = Robolectric.buildActivity(StudyScheduleActivity.class,
				new Intent().putExtra("class_id", "1")).setup().get();
		ViewGroup panels = schedule.findViewById(com.calranix.R.id.result_listview);
		AppTestSupport.waitFor(() -> panels.getChildCount() == 2);
		// statue_sm in the progress panel opens the timetable, passing mon 1 along with the class.
		panels.getChildAt(1).findViewById(com.calranix.R.id.statue_sm).performClick();
		Intent toTimetable = AppTestSupport.nextStarted(schedule);
		assertEquals("1", toTimetable.getStringExtra("mon"));

		// The captured intent is replayed, so the timetable gets exactly the extras the schedule
		// sent.
		StudyFragmentActivity timetable = Robolectric.buildActivity(StudyFragmentActivity.class, toTimetable).setup().get();
		// Each pager page is a fragment with its own list, found through the FragmentManager.
		ListView courses = list(timetable, StudyKechengFragment.class);
		ListView lives = list(timetable, StudyZhiboFragment.class);
		// Member 1 has done 101 and 102, so the course list holds the two left, 106 and 107; the
		// live list also has two rows.
		AppTestSupport.waitFor(() -> rows(courses) == 2 && rows(lives) == 2);
		assertNotNull(holding(courses.getAdapter().getView(1, null, courses), "定投客户的回访"));
		assertNotNull(holding(courses.getAdapter().getView(2, null, courses), "资产配置案例视频"));
		// Position 1 is the first data row after the header, and opening it must pass course 106.
		courses.performItemClick(null, 1, 1);
		assertEquals("106", AppTestSupport.nextStarted(timetable).getStringExtra("course_id"));

		timetable.findViewById(com.calranix.R.id.search_relat).performClick(); // the lives tab
		// Position 2 is the second live row, which opens the replay screen for live 202.
		lives.performItemClick(null, 2, 2);
		Intent replay = AppTestSupport.nextStarted(timetable);
		assertEquals("com.ralnenor.live.LiveBackStreamingActivity", replay.getComponent().getClassName());
		assertEquals("202", replay.getStringExtra("live_id"));
	}

	@Test
	public void timetableStillListsAfterTheScreenIsRecreated() {
		// Built straight from the extras the schedule screen sends, without going through it.
		ActivityController<StudyFragmentActivity> timetable = Robolectric.buildActivity(StudyFragmentActivity.class,
				new Intent().putExtra("class_id", "1").putExtra("mon", "1")).setup();
		ListView first = list(timetable.get(), StudyKechengFragment.class);
		AppTestSupport.waitFor(() -> rows(first) == 2);
		timetable.recreate(); // a rotation: the pager gets its fragments back from the FragmentManager
		// The lists are looked up again because the old views belonged to the destroyed activity.
		ListView courses = list(timetable.get(), StudyKechengFragment.class);
		ListView lives = list(timetable.get(), StudyZhiboFragment.class);
		AppTestSupport.waitFor(() -> rows(courses) == 2 && rows(lives) == 2);
		assertNotNull(holding(courses.getAdapter().getView(1, null, courses), "定投客户的回访"));
	}

	/**
	 * Returns the top_tv list of the first attached fragment of the given class, or fails the test
	 * if none is attached; the fragment's view must already exist, since getView() is used without
	 * a check.
	 */
	private static ListView list(StudyFragmentActivity activity, Class<? extends Fragment> page) {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(fragment)) {
				return fragment.getView().findViewById(com.calranix.R.id.top_tv);
			}
		}
		throw new AssertionError("no " + page.getSimpleName());
	}

	/** Data rows of a MorePageListView, without its header and footer. */
	private static int rows(ListView list) {
		// ListView wraps its adapter in HeaderViewListAdapter only when it has a header or footer,
		// so this cast fails on a list without either.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/**
	 * Depth-first search for text: a TextView answers itself if its text contains it, a group
	 * answers its direct child whose subtree matched (not the matching leaf), and anything else,
	 * AdapterViews included, answers null.
	 */
	private static View holding(View view, String text) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString().contains(text) ? view : null;
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (holding(group.getChildAt(i), text) != null) {
					return group.getChildAt(i);
				}
			}
		}
		return null;
	}

	/**
	 * The id must name a TextView under root; a missing id fails with a NullPointerException.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
