package lordabex;

import java.awt.EventQueue;

// The LordaBex project's start: opens the Demand and Offer Curves lab with LordaBex as its parent.
public class LordaBex {

	public static void main(String[] args) {
		LordaBex parent = new LordaBex();
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new DemAndOffCurvesControlleCES(parent, "Demand and Offer Curves", "LordaBex", "DemOffCurvesCES.txt", "strModule0");
			}
		});
	}
}
