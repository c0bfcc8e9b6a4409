// Stands in for Adobe's ADF font-hinting class flash.fonts.flashtype.ADFMathUtils.
package flash.fonts.flashtype;

public class ADFMathUtils {
	// The value mantissa * 2^exp; frexp normalizes it in place.
	public static class FloatingPointValue {
		public double mantissa;
		public int exp;

		public FloatingPointValue(double v) {
			mantissa = v;
		}
	}

	public static class ADFPackF32Result {
		public int packedValue;
	}

	public static class RootValue {
		public int num;
		public double[] roots = new double[2];
	}

	// As C's frexp: 0.5 <= |mantissa| < 1, and zero gives 0 and 0.
	public static void frexp(FloatingPointValue x) {
		if (x.mantissa == 0) {
			x.exp = 0;
			return;
		}
		int e = Math.getExponent(x.mantissa) + 1;
		x.mantissa = Math.scalb(x.mantissa, -e);
		x.exp += e;
	}

	// 16 bits laid out as a half float: sign in bit 15, exponent biased by 15 in bits 10-14, then 10 bits of
	// mantissa after an implied leading 1. Exponent 0 means zero, so the range is 2^-14 to just under 2^17.
	public static ADFPackF32Result ADFPackF32(float v) {
		FloatingPointValue f = new FloatingPointValue(Math.abs(v));
		frexp(f);
		int m = (int)Math.round((f.mantissa * 2 - 1) * 1024), e = f.exp + 14;
		if (m == 1024) {
			m = 0;
			e++;
		}
		ADFPackF32Result r = new ADFPackF32Result();
		r.packedValue = v == 0 || e < 1 ? 0 : (v < 0 ? 0x8000 : 0) | e << 10 | m;
		return r;
	}

	public static float ADFUnpackF32(int p) {
		int e = p >> 10 & 31;
		float v = e == 0 ? 0 : Math.scalb(1 + (p & 1023) / 1024f, e - 15);
		return (p & 0x8000) != 0 ? -v : v;
	}

	// Real roots of c[0]*x^2 + c[1]*x + c[2]; with c[0] zero, of the linear equation left.
	public static RootValue ADFGetRealQuadraticRoots(double[] c) {
		RootValue r = new RootValue();
		double a = c[0], b = c[1], d = b * b - 4 * a * c[2];
		if (a == 0) {
			if (b != 0) r.roots[r.num++] = -c[2] / b;
		} else if (d == 0) {
			r.roots[r.num++] = -b / (2 * a);
		} else if (d > 0) {
			// The stable form: no cancellation between b and the root of d.
			double q = -0.5 * (b + Math.copySign(Math.sqrt(d), b));
			r.roots[r.num++] = q / a;
			r.roots[r.num++] = c[2] / q;
		}
		return r;
	}
}
