/*
 * Groups handler methods, one per view control as their names suggest, all bound to a single
 * DemOffCurvesCES view given at construction. Each handler reads the view's bProbSpecsRead flag
 * first and returns at once while it is false. In the shown code no handler does anything past
 * that check, and the class keeps no state beyond the view reference.
 */
package lordabex;

class DemAndOffCurvesFired {
	
	/**
	 * Every handler reads its flag through this reference; it is never checked for null, so a null
	 * view makes any handler throw NullPointerException.
	 */
	DemOffCurvesCES view;
	
	// ---------------------------------
	DemAndOffCurvesFired(DemOffCurvesCES view) {
		this.view = view;
	}
	//----------------------------------------------------------------
	protected void econBarElastSubFired() {
		// This guard is repeated in all fifteen handlers, so events before the specs are read have
		// no effect here.
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------
	protected void econBarAlphaXFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------
	protected void econBarAlphaYFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------
	protected void econBarIncomeFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------
	protected void econBarPriceXFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------
	protected void chckbxDemandCurveFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------
	 protected void chckbxBudgetLineFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------	
	protected void chckbxIndiffCurveFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------	
	protected void chckbxOfferCurveFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------	
	protected void chckbxMRCurveFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------	
	protected void econBarUnitCostFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------
	protected void rdbtnUnitFired() {
		if (!view.bProbSpecsRead) return;
		
	}	 
	//----------------------------------------------------------------
	protected void rdbtnLotFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------
	protected void chckbxIsoProfitFired() {
		if (!view.bProbSpecsRead) return;
	}
	//----------------------------------------------------------------
	protected void chckbxMCCurveFired() {
		// The flag is read from the view on each call, so a change to it applies from the next
		// event.
		if (!view.bProbSpecsRead) return;
	}
}
