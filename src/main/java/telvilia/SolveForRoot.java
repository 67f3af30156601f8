/*
 * Finds a root of a caller-supplied function by bisection. The two starting bounds must give
 * function values of opposite sign, and the bracket is halved until it is narrower than the
 * tolerance.
 */
package telvilia;

public class SolveForRoot {
	SolveForRootInterface inter;
	
	public SolveForRoot (SolveForRootInterface inter) {
		this.inter = inter;
	}

	public double calculateRoot(double dVblBound0, double dVblBound1, double dVblTolerance) {
		double dFunctionValueLowerBound = inter.calSolveForFunctionValue(dVblBound0);
		double dFunctionValueUpperBound = inter.calSolveForFunctionValue(dVblBound1);
		
		if (dFunctionValueLowerBound == 0) {		// a bound is a root
			return dVblBound0;
		}
		if (dFunctionValueUpperBound == 0) {
			return dVblBound1;
		}
		
		double dVblLowerBound;
		double dVblUpperBound;
		// Orders the bounds so the function is negative at dVblLowerBound, whichever value is
		// smaller.
		if (dFunctionValueLowerBound < 0 && dFunctionValueUpperBound > 0) {
			dVblLowerBound = dVblBound0;
			dVblUpperBound = dVblBound1;
		}
		else if (dFunctionValueLowerBound > 0 && dFunctionValueUpperBound < 0) {
			dVblUpperBound = dVblBound0;
			dVblLowerBound = dVblBound1;
		}
		else {
			// Bounds with values of the same sign, or a NaN value, give NaN.
			return Double.NaN;
		}
		
		double dVblMid = Double.NaN;
		// Bounds 0 and 1 with tolerance 0.25 take three halvings and return the last midpoint
		// tried.
		while (Math.abs(dVblUpperBound-dVblLowerBound) >= dVblTolerance) {
			dVblMid = 0.5*(dVblLowerBound+dVblUpperBound);
			double dFunctionValueMid = inter.calSolveForFunctionValue(dVblMid);
			
			if(dFunctionValueMid < 0) {
				dVblLowerBound = dVblMid;
			}
			else if (dFunctionValueMid > 0) {
				dVblUpperBound = dVblMid;
			}
			else {
				break;
			}
		}
		return dVblMid;		
	}
	
}
