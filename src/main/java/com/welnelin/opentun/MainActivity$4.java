package com.welnelin.opentun;

// Type only: names the second parameter of MainActivity's starter constructor.
class MainActivity$4 {
}
