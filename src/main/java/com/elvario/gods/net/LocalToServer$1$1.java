package com.elvario.gods.net;

import java.text.ParseException;

/**
 * run fetches the data; outer gives it access to the enclosing task and, through that, to
 * LocalToServer.
 */
class LocalToServer$1$1 extends TryCatchWrapRunner<Object> {

	@Override
	public Object run() throws NetworkException, ParseException {
		LocalToServer server = LocalToServer$1.access$2(outer);
		return LocalToServer.access$0(server).getServerDataLocal(LocalToServer.access$1(server),
				LocalToServer.access$2(server), LocalToServer.access$3(server));
	}
	
	LocalToServer$1$1(LocalToServer$1 local2Server$1) {
		super();
		// outer is assigned after super, so it is unset during the super constructor call.
		outer = local2Server$1;
	}

	final LocalToServer$1 outer;
}
