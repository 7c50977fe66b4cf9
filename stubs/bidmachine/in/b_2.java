// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves; a
// listener type of its embedded media player under its shortened name, which the program's merged
// holder com.ralnevan.insight.e.a.c_2 casts to. Nothing implements it, as no media is played.
package in;

public interface b_2 {
}
