R := $(wildcard src/main/java/*/*/R.java)
PKG := $(shell sed -n 's/^package \(.*\);/\1/p' $(R))
ids = grep -rho --include=R.java 'int [^;]*' $(1) | tr -d ' ' | sort

out/app.apk: src/main/AndroidManifest.xml src/main/res/*/* $(R)
	mkdir -p out/classes
	sed 's/"PKG"/"$(PKG)"/' $< > out/AndroidManifest.xml
	aapt2 compile --dir src/main/res -o out/res.zip
	aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest out/AndroidManifest.xml --java out -o $@ out/res.zip
	javac -d out/classes $(R)

test: out/app.apk
	$(call ids,$(R)) > out/want
	$(call ids,out) > out/got
	diff out/want out/got && echo '1 passed, 0 failed'

.PHONY: test
