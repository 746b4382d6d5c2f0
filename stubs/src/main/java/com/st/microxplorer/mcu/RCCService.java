// Stand-in for the host tool's clock (RCC) service; the plug-in only keeps a reference to it.
package com.st.microxplorer.mcu;

public class RCCService {
}
