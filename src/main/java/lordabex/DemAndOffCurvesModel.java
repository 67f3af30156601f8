/*
 * Computes CES consumer choices for two goods in two modes. In the unit mode, X comes from the CES
 * demand formula and Y from the budget. In the lot mode, the price buys an all-or-nothing lot, and
 * X is the largest lot that keeps utility equal to spending all income on Y. calculateAll copies
 * the inputs into fields that the other methods read, derives dRho and the reference utility, and
 * writes the current X and Y back to the controller.
 */
package lordabex;

class DemAndOffCurvesModel {
	DemAndOffCurvesControlleCES c;
	double dElastSub;
	double dAlphaX;
	double dAlphaY;
	double dIncome;
	double dIncomeDefault;
	double dUnitCost;
	double dUtility0;
	double dPriceX;
	double dRho;
	double dTheta = 1;
	double dReturnsToScale;
	boolean bUnitSolution;
	// ----------------------------
	DemAndOffCurvesModel(DemAndOffCurvesControlleCES c) {
		this.c = c;
	}
	// ----------------------------
	protected void initialize() {
	}
	
	// ----------------------------
	protected void calculateAll() { 
		dElastSub = c.getdEconLabValueElastSub();
		dAlphaX = c.getdEconLabValueAlphaX();
		dAlphaY = c.getdEconLabValueAlphaY();
		dIncome = c.getdEconLabValueIncome();
		dIncomeDefault = c.getdIncomeDefault();
		dUnitCost = c.getdEconLabValueUnitCost();
		dPriceX = c.getdEconLabValuePriceX();
		bUnitSolution = c.isbUnitSolution();
		// An elasticity of 1 would make dRho zero and 1/dRho a division by zero, so values near 1
		// become 1.001; an elasticity of 2 gives dRho 0.5.
		boolean bCobbDouglas = ((dElastSub > 0.99) && (dElastSub < 1.01));
		if (bCobbDouglas) { // Special handling because of divide by zero
			dElastSub = 1.001;
		}			
		dRho = (dElastSub - 1)/dElastSub;
		// Utility from spending all income on Y, the level the lot solution must match.
		dUtility0 = calUtilityFromGoodXAndGoodY(0,dIncome);	
		double dGoodYScrollBar = calGoodYFromPriceX(dPriceX);
		double dGoodXScrollBar = calGoodXFromPriceX(dPriceX);
		c.setdGoodXScrollBar(dGoodXScrollBar);
		c.setdGoodYScrollBarValue(dGoodYScrollBar);
	}
	// ----------------------------
	protected double calGoodXFromPriceX(double dPriceX) {
		double dGoodX = Double.NaN;
		if (bUnitSolution) {
			// With both weights 1, elasticity 2, income 100 and price 1: 100/(1+1) gives X = 50,
			// and the budget leaves Y = 50.
			dGoodX =  Math.pow(dAlphaX, dElastSub)*dIncome /(Math.pow(dPriceX, dElastSub) *
					Math.pow(dAlphaY, dElastSub) + dPriceX*Math.pow(dAlphaX, dElastSub));
		} else {
			// The two quantity methods call each other only in opposite modes, so they never loop.
			double dGoodY = calGoodYFromPriceX(dPriceX);
			double dTemp = (dUtility0 - dAlphaY*Math.pow(dGoodY,dRho))/dAlphaX;
			// With both weights 1, dRho 0.5, income 100 and price 19: Y = 81, U0 = 10, temp = 10 -
			// 9 = 1, X = 1.
			dGoodX = Math.pow(dTemp,1/dRho);
		}
		return dGoodX;
	}
	// ----------------------------
	protected double calGoodYFromPriceX(double dPriceX) {
		double dGoodY = Double.NaN;
		if (bUnitSolution) {
			double dGoodX = calGoodXFromPriceX(dPriceX);  // find X demand based on price
			dGoodY = dIncome - dPriceX*dGoodX;   // budget constraint
		} else {
			dGoodY = dIncome - dPriceX;   // budget constraint
		}
		return dGoodY;
	}	
//---------------------------- 
	protected double calUtilityFromPriceX(double dPriceX) {
		double dGoodX = calGoodXFromPriceX(dPriceX);
		double dGoodY = calGoodYFromPriceX(dPriceX);
		double dUtility = calUtilityFromGoodXAndGoodY(dGoodX,dGoodY);
		return dUtility;
	}	
//---------------------------- 
	protected double calUtilityFromGoodXAndGoodY(double dGoodX, double dGoodY) {
		// A CES sum with no outer power; calGoodYFromUtilityAndGoodX inverts it for Y.
		double dUtility = dAlphaX*Math.pow(dGoodX,dRho) + dAlphaY*Math.pow(dGoodY,dRho);
		return dUtility;
	}
	//---------------------------- 
		protected double calGoodYFromUtilityAndGoodX(double dUtility, double dGoodX) {
			double dFirstTerm = (dUtility - dAlphaX*Math.pow(dGoodX,dRho))/dAlphaY; 
			double dGoodY = Math.pow(dFirstTerm,1/dRho);
			return dGoodY;
		}
	// ----------------------------	
	protected double calMRSFromGoodXAndGoodY(double dGoodX, double dGoodY) {
		double dMUX = dAlphaX*dRho*Math.pow(dGoodX,dRho - 1);  // Marginal Utility
		double dMUY = dAlphaY*dRho*Math.pow(dGoodY,dRho - 1); // Marginal Utility
		// dRho cancels in the ratio; with equal weights and X = Y the MRS is 1, matching price 1
		// in the example above.
		double dMRS = dMUX/dMUY; // Marginal Rate of Substitution (negative of Slope)
		return dMRS;
	}
	// ----------------------------
	protected double calDerivativeOfGoodXwrtPriceX(double dPriceX) {
		double dNumerator = Math.pow(dAlphaX,dElastSub) * dIncome * (dElastSub*Math.pow(dPriceX,dElastSub - 1) * 
			Math.pow(dAlphaY,dElastSub) + Math.pow(dAlphaX,dElastSub));
		double dDemoninator = Math.pow(dPriceX, dElastSub)* Math.pow(dAlphaY, dElastSub) + dPriceX*Math.pow(dAlphaX, dElastSub);
		dDemoninator *= dDemoninator;
		// Quotient rule on the unit-mode X formula; its callers check the mode. The example above
		// gives -100·3/4 = -75.
		double dDerivativeOfGoodXwrtPriceX = - dNumerator/dDemoninator;
		return dDerivativeOfGoodXwrtPriceX;
	}
	// ----------------------------
	protected double calDerivativeOfPriceXwrtGoodX(double dPriceX) {
		if (!bUnitSolution) {
			return Double.NaN;
		} 
		double dDerivativeOfPriceXwrtGoodX = (1/calDerivativeOfGoodXwrtPriceX(dPriceX));
		return dDerivativeOfPriceXwrtGoodX;
	}	
	// ----------------------------	
		protected double calMarginalRevenueFromDemandCurve(double dPriceX) {
			if (!bUnitSolution) {
				return Double.NaN;
			} 
			// p + X·dp/dX; the example gives 1 + 50·(-1/75) = 1/3.
			double dMarginaRevenue = dPriceX + calGoodXFromPriceX(dPriceX)*calDerivativeOfPriceXwrtGoodX(dPriceX);
			return dMarginaRevenue;
	}
		// ----------------------------
		protected double calOfferCurveDerivative(double dPriceX) {
			if (!bUnitSolution) {
				return Double.NaN;
			} 
			double dDerivativeOfXwrtPx = calDerivativeOfGoodXwrtPriceX(dPriceX);
			// Differentiates Y = income - pX. The example gives -(50 - 75) = 25, so the slope is
			// 25/-75 = -1/3.
			double dDerivativeOfYwrtPx = -(calGoodXFromPriceX(dPriceX)+dPriceX*dDerivativeOfXwrtPx);
			double dDerivativeOfGoodYwrtGoodX = dDerivativeOfYwrtPx/dDerivativeOfXwrtPx;
			return dDerivativeOfGoodYwrtGoodX;
		}
		// ----------------------------
		protected double calTR(double dGoodX, double dPriceX) {
			double dTR = Double.NaN;
			if (bUnitSolution){
				dTR = dPriceX*dGoodX;
			} else {
				// In lot mode the price is the whole lot's revenue.
				dTR = dPriceX;
			}
			return dTR;
		}
 		// ----------------------------
		protected double calTC(double dGoodX) {
			double dTC = dUnitCost*dGoodX;
			return dTC;
		}
		// ----------------------------
				protected double calProfit(double dGoodX, double dPrice) {
					double dTR = calTR(dGoodX,dPrice);
					double dTC = calTC(dGoodX);
					// In the lot example, price 19, X = 1 and unit cost 5 give a profit of 14.
					double dProfit = dTR - dTC;
					return dProfit;
				}
} // End Class DemAndOffCurvesModel
